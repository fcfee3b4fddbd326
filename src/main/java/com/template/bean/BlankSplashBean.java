/*
 * Holds a splash screen's action, time and URL entries; the URL list starts empty rather than
 * null.
 */
package com.template.bean;

import java.util.ArrayList;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class BlankSplashBean {

	private int action;
	private boolean hasUrl;
	/**
	 * noOfUrls is stored on its own and is not derived from urlBeansList.size(), so the two agree
	 * only if they are filled to match.
	 */
	private int noOfUrls;
	private int time;
	private ArrayList<UrlBean> urlBeansList = new ArrayList<UrlBean>();

	public int getAction() {
		return action;
	}

	public boolean isHasUrl() {
		return hasUrl;
	}

	public int getNoOfUrls() {
		return noOfUrls;
	}

	public int getTime() {
		return time;
	}

	public ArrayList<UrlBean> getUrlBeansList() {
		return urlBeansList;
	}
}

/*
 * Groups web views with buttons, as two lists that start empty and are filled through the returned
 * references.
 */
package com.template.bean;

import java.util.ArrayList;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class WebButtonBean {

	private ArrayList<ButtonBean> buttonBeansList = new ArrayList<ButtonBean>();
	private ArrayList<WebBean> webBeansList = new ArrayList<WebBean>();

	public ArrayList<ButtonBean> getButtonBeansList() {
		return buttonBeansList;
	}

	public ArrayList<WebBean> getWebBeansList() {
		return webBeansList;
	}
}

/*
 * A multi-line list screen: its row entries, a stated row count, an action number and a search
 * flag. SpeakerAdapter receives one of these.
 */
package com.template.bean;

import java.util.ArrayList;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class MultiListViewBean {

	private int action;
	private ArrayList<MultiListRowBean> multiListRowBeansList = new ArrayList<MultiListRowBean>();
	private int noOfListRow;
	/**
	 * Defaults to false, so search is off unless the flag is set.
	 */
	private boolean search;

	public int getAction() {
		return action;
	}

	public ArrayList<MultiListRowBean> getMultiListRowBeansList() {
		return multiListRowBeansList;
	}

	public int getNoOfListRow() {
		return noOfListRow;
	}

	public boolean getSearch() {
		return search;
	}
}

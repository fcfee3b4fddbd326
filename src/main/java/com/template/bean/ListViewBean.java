/*
 * A list screen: its rows in order plus a stated row count. The count is stored separately from
 * listRowBeansList.size().
 */
package com.template.bean;

import java.util.ArrayList;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class ListViewBean {

	private ArrayList<ListRowBean> listRowBeansList = new ArrayList<ListRowBean>();
	private int noOfListRow;

	public ArrayList<ListRowBean> getListRowBeansList() {
		return listRowBeansList;
	}

	public int getNoOfListRow() {
		return noOfListRow;
	}
}

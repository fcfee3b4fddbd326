/*
 * A tab bar: its items in order and a stated tab count, kept separately from the list size.
 */
package com.template.bean;

import java.util.ArrayList;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class TabBarBean {

	private int noOfTabs;
	private ArrayList<TabBarItemBean> tabBarItemBeansList = new ArrayList<TabBarItemBean>();

	public int getNoOfTabs() {
		return noOfTabs;
	}

	public ArrayList<TabBarItemBean> getTabBarItemBeansList() {
		return tabBarItemBeansList;
	}
}

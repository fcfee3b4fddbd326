/*
 * A menu: its items in order, in a list that starts empty and is filled through the returned
 * reference.
 */
package com.template.bean;

import java.util.ArrayList;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class MenuBean {

	private ArrayList<MenuItemBean> menuItemBeansList = new ArrayList<MenuItemBean>();

	public ArrayList<MenuItemBean> getMenuItemBeansList() {
		return menuItemBeansList;
	}
}

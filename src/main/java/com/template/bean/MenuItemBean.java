/*
 * One menu entry: label, icon and action number; unset strings read "" and the action reads 0.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class MenuItemBean {

	private int action;
	private String icon = "";
	private String item = "";

	public int getAction() {
		return action;
	}

	public String getIcon() {
		return icon;
	}

	public String getItem() {
		return item;
	}
}

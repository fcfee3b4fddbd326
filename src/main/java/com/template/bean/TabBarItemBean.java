/*
 * One tab: title, image and the int linkedscreen, "" and 0 until set.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class TabBarItemBean {

	private String image = "";
	private int linkedscreen;
	private String title = "";

	public String getImage() {
		return image;
	}

	public int getLinkedscreen() {
		return linkedscreen;
	}

	public String getTitle() {
		return title;
	}
}

/*
 * A named link: its name and URL, both "" until set.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class UrlBean {

	private String name = "";
	private String url = "";

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}

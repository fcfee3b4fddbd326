/*
 * One web page address, "" until set.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class WebBean {

	private String url = "";

	public String getUrl() {
		return url;
	}
}

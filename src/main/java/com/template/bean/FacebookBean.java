/*
 * Carries a Facebook application id, "" until set.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class FacebookBean {

	private String appId = "";

	public String getAppId() {
		return appId;
	}
}

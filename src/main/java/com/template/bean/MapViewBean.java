/*
 * A map screen's address to show and its key for the map service, both "" until set.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class MapViewBean {

	private String address = "";
	private String mapKey = "";

	public String getAddress() {
		return address;
	}

	public String getMapKey() {
		return mapKey;
	}
}

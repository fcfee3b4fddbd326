/*
 * The Facebook link shown in a screen header: whether it is available, its URL and its image.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class HeaderFacebookBean {

	/**
	 * Defaults to false, so a header that never sets it reports Facebook as unavailable.
	 */
	private boolean facebookIsAvailable;
	private String facebookUrl = "";
	private String image = "";

	public boolean getFacebookIsAvailable() {
		return facebookIsAvailable;
	}

	public String getFacebookUrl() {
		return facebookUrl;
	}

	public String getImage() {
		return image;
	}
}

/*
 * Adds to SpeakerBean a getter for its inherited protected email field.
 */
package com.template.bean;

/**
 * A speaker entry of the country pavilion list: the same JSON as SpeakerBean, whose e-mail it
 * also shows.
 */
public class CountryPavilionBean extends SpeakerBean {

	public String getEmail() {
		return email;
	}
}

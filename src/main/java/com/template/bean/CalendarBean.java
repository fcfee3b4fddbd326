/*
 * Styling for a calendar screen in two parts, header and description. Each part has a background
 * colour, a background image, a text colour and a text size, and description rows also carry an
 * image on the right.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class CalendarBean {

	/**
	 * Every string here starts as "" and both text sizes start at 0, so a screen that sets no
	 * style reads empty values rather than null.
	 */
	private String eventDescriptionBackgroundColor = "";
	private String eventDescriptionImageRight = "";
	private String eventDescriptionTextColor = "";
	private int eventDescriptionTextSize;
	private String eventDescriptionbackgroundImg = "";
	private String eventHeaderBackgroundColor = "";
	private String eventHeaderBackgroundImg = "";
	private String eventHeaderTextColor = "";
	private int eventHeaderTextSize;

	public String getEventDescriptionBackgroundColor() {
		return eventDescriptionBackgroundColor;
	}

	public String getEventDescriptionImageRight() {
		return eventDescriptionImageRight;
	}

	public String getEventDescriptionTextColor() {
		return eventDescriptionTextColor;
	}

	public int getEventDescriptionTextSize() {
		return eventDescriptionTextSize;
	}

	public String getEventDescriptionbackgroundImg() {
		return eventDescriptionbackgroundImg;
	}

	public String getEventHeaderBackgroundColor() {
		return eventHeaderBackgroundColor;
	}

	public String getEventHeaderBackgroundImg() {
		return eventHeaderBackgroundImg;
	}

	public String getEventHeaderTextColor() {
		return eventHeaderTextColor;
	}

	public int getEventHeaderTextSize() {
		return eventHeaderTextSize;
	}
}

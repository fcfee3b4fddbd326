/*
 * The text parts of one multi-line list row: header text, subtitle, small text and text colour,
 * each "" until set.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class MultiListRowBean {

	private String headerText = "";
	private String smallText = "";
	private String subTitle = "";
	private String textColor = "";

	public String getHeaderText() {
		return headerText;
	}

	public String getSmallText() {
		return smallText;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTextColor() {
		return textColor;
	}
}

/*
 * A text input box: gravity, height, initial text, input type and multiline flag.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class TextBoxBean {

	private String gravity = "";
	private int height;
	/**
	 * isInputType holds a String, whereas isMultiline is a boolean that defaults to false.
	 */
	private String isInputType = "";
	private boolean isMultiline;
	private String text = "";

	public String getGravity() {
		return gravity;
	}

	public int getHeight() {
		return height;
	}

	public String getIsInputType() {
		return isInputType;
	}

	public boolean getIsMultiline() {
		return isMultiline;
	}

	public String getText() {
		return text;
	}
}

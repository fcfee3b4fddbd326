/*
 * A block of text with a tag, its colour and its size.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class TextBean {

	private String tag = "";
	private String text = "";
	private String textColor = "";
	private int textSize;

	public String getTag() {
		return tag;
	}

	public String getText() {
		return text;
	}

	/**
	 * The colour and size getters begin with a lower-case t (gettextColor, gettextSize), and
	 * callers must use those exact names.
	 */
	public String gettextColor() {
		return textColor;
	}

	public int gettextSize() {
		return textSize;
	}
}

/*
 * One grid cell: an image, a text with its colour, and an action number; unset strings read "" and
 * the action reads 0.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class GridColBean {

	private int action;
	private String image = "";
	private String text = "";
	private String textColor = "";

	public int getAction() {
		return action;
	}

	public String getImage() {
		return image;
	}

	public String getText() {
		return text;
	}

	public String getTextColor() {
		return textColor;
	}
}

/*
 * Describes one button: size, gravity, image, label text and colour, and the action number it
 * carries.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class ButtonBean {

	private int action;
	/**
	 * String fields start as "" and int fields as 0, so anything never set reads as empty or zero,
	 * not null.
	 */
	private String gravity = "";
	private int height;
	private String image = "";
	private String text = "";
	private String textColor = "";
	private int width;

	public int getAction() {
		return action;
	}

	public String getGravity() {
		return gravity;
	}

	public int getHeight() {
		return height;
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

	public int getWidth() {
		return width;
	}
}

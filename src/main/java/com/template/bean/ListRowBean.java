/*
 * One row of a simple list: left and right images, each with a width and height; a text with
 * colour and size; and an action number.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class ListRowBean {

	private int action;
	private String imageLeft = "";
	/**
	 * All size fields start at 0 and image names at "", so a row without a left or right image
	 * reads an empty name and a 0 by 0 size.
	 */
	private int imageLeftHeight;
	private int imageLeftWidth;
	private String imageRight = "";
	private int imageRightHeight;
	private int imageRightWidth;
	private String text = "";
	private String textColor = "";
	private int textSize;

	public int getAction() {
		return action;
	}

	public String getImageLeft() {
		return imageLeft;
	}

	public int getImageLeftHeight() {
		return imageLeftHeight;
	}

	public int getImageLeftWidth() {
		return imageLeftWidth;
	}

	public String getImageRight() {
		return imageRight;
	}

	public int getImageRightHeight() {
		return imageRightHeight;
	}

	public int getImageRightWidth() {
		return imageRightWidth;
	}

	public String getText() {
		return text;
	}

	public String getTextColor() {
		return textColor;
	}

	public int getTextSize() {
		return textSize;
	}
}

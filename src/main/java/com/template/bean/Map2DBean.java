/*
 * A static map picture: its image name and its width and height, 0 until set.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class Map2DBean {

	private int height;
	private String image = "";
	private int width;

	public int getHeight() {
		return height;
	}

	public String getImage() {
		return image;
	}

	public int getWidth() {
		return width;
	}
}

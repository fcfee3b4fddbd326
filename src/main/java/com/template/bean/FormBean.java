/*
 * Describes a form as lists of text boxes and buttons plus a row count. The getters return the
 * live lists, so appending through them changes the bean.
 */
package com.template.bean;

import java.util.ArrayList;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class FormBean {

	private ArrayList<ButtonBean> buttonBeansList = new ArrayList<ButtonBean>();
	/**
	 * noOfRows is stored separately and is not computed from the sizes of either list.
	 */
	private int noOfRows;
	private ArrayList<TextBoxBean> textBoxBeansList = new ArrayList<TextBoxBean>();

	public ArrayList<ButtonBean> getButtonBeansList() {
		return buttonBeansList;
	}

	public int getNoOfRows() {
		return noOfRows;
	}

	public ArrayList<TextBoxBean> getTextBoxBeansList() {
		return textBoxBeansList;
	}
}

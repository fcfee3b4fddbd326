/*
 * A table made of forms, kept in a list that starts empty and is filled through the returned
 * reference.
 */
package com.template.bean;

import java.util.ArrayList;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class TableBean {

	private ArrayList<FormBean> formBeansList = new ArrayList<FormBean>();

	public ArrayList<FormBean> getFormBeansList() {
		return formBeansList;
	}
}

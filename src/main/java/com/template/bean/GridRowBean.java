/*
 * One grid row: its cells in order, in a list that starts empty and is filled through the returned
 * reference.
 */
package com.template.bean;

import java.util.ArrayList;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class GridRowBean {

	private ArrayList<GridColBean> gridColBeans = new ArrayList<GridColBean>();

	public ArrayList<GridColBean> getGridColBeans() {
		return gridColBeans;
	}
}

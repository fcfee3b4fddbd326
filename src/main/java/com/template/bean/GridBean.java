/*
 * Describes a grid: rows of GridRowBean, each holding GridColBean cells, together with a stated
 * row and column count, a gravity and a background.
 */
package com.template.bean;

import java.util.ArrayList;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class GridBean {

	private String gravity = "";
	private String gridBackground = "";
	/**
	 * The row and column counts are stored values, independent of how many rows rowBeans actually
	 * holds.
	 */
	private int noOfGridCol;
	private int noOfGridRow;
	private ArrayList<GridRowBean> rowBeans = new ArrayList<GridRowBean>();

	public String getGravity() {
		return gravity;
	}

	public String getGridBackground() {
		return gridBackground;
	}

	public int getNoOfGridCol() {
		return noOfGridCol;
	}

	public int getNoOfGridRow() {
		return noOfGridRow;
	}

	public ArrayList<GridRowBean> getRowBeans() {
		return rowBeans;
	}
}

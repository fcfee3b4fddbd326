/*
 * A group-by option: its label text and an action number, "" and 0 until set.
 */
package com.template.bean;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class GroupByBean {

	private int action;
	private String groupByText = "";

	public int getAction() {
		return action;
	}

	public String getGroupByText() {
		return groupByText;
	}
}

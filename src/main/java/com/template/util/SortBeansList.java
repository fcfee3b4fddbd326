/*
 * Comparator that sorts exhibitors alphabetically by company name regardless of case, so "apple"
 * sorts before "Banana" and names differing only in case compare equal.
 */
package com.template.util;

import com.template.bean.ExhibitorBean;

import java.util.Comparator;

/**
 * Orders exhibitors by company name, ignoring letter case.
 */
public class SortBeansList implements Comparator<ExhibitorBean> {

	@Override
	public int compare(ExhibitorBean first, ExhibitorBean second) {
		return first.getCompanyName().compareToIgnoreCase(second.getCompanyName());
	}
}

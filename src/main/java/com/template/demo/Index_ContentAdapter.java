/*
 * Gives the exhibitor rows of ExhibitorAdapter a section index for fast scrolling. A section
 * number is a character's index in mSections: 0 is "#" and 1 to 26 are A to Z. All three
 * SectionIndexer methods use that same numbering.
 */
package com.template.demo;

import android.app.Activity;
import android.widget.SectionIndexer;

import com.demo.search.StringMatcher;
import com.template.adapter.ExhibitorAdapter;
import com.template.bean.ExhibitorBean;

import java.util.ArrayList;

/**
 * Exhibitor rows for the filter screen's indexed list. The sections are "#" (digits) and A to Z;
 * a section leads to the first exhibitor whose company name starts with its letter, or, when it has
 * none, to where it would start: the next section that has one, or the end of the list.
 */
public class Index_ContentAdapter extends ExhibitorAdapter implements SectionIndexer {

	/**
	 * Order matters, because getSections, getPositionForSection and getSectionForPosition all read
	 * section numbers as indexes into this string.
	 */
	private String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public Index_ContentAdapter(int noOfRows, Activity activity, ArrayList exhibitors) {
		super(noOfRows, activity, exhibitors, null);
	}

	/**
	 * Scans the rows from the top for each section in turn. Example: with rows Apple and Cherry,
	 * asking for B (2) finds no match and moves on to C (3), where Cherry gives 1. Names are
	 * upper-cased first, so lower-case initials are compared as capitals.
	 */
	public int getPositionForSection(int section) {
		// Walks on from the asked section to the first one that has an entry.
		for (int i = section; i < mSections.length(); i++) {
			for (int j = 0; j < getCount(); j++) {
				String name = ((ExhibitorBean) getItem(j)).getCompanyName().toUpperCase();
				if (name.length() == 0) {
					continue;
				}
				String first = String.valueOf(name.charAt(0));
				if (i == 0) {
					// "#" stands for the digits 0 to 9.
					for (int k = 0; k <= 9; k++) {
						if (StringMatcher.match(first, String.valueOf(k)))
							return j;
					}
				} else {
					if (StringMatcher.match(first, String.valueOf(mSections.charAt(i))))
						return j;
				}
			}
		}
		// No section from the asked one onward has an entry, so this points at the last row, or at
		// 0 when the list is empty.
		return Math.max(getCount() - 1, 0);
	}

	public int getSectionForPosition(int position) {
		// Example: "apple" upper-cases to 'A', which is at index 1. For "3M", '3' is not in
		// mSections, so indexOf gives -1 and Math.max turns it into 0.
		String name = ((ExhibitorBean) getItem(position)).getCompanyName().toUpperCase();
		// A digit, or any other first character that is no letter, falls under "#".
		return name.length() == 0 ? 0 : Math.max(mSections.indexOf(name.charAt(0)), 0);
	}

	public Object[] getSections() {
		// Returns one single-character string per section, in the same order the two lookups use.
		String[] sections = new String[mSections.length()];
		for (int i = 0; i < mSections.length(); i++)
			sections[i] = String.valueOf(mSections.charAt(i));
		return sections;
	}
}

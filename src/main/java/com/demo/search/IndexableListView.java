/*
 * Adds nothing to ListView except the constructor used when the list is inflated from a layout
 * file.
 */
package com.demo.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The exhibitor filter screen's list. With fast scroll on, the list's index comes from its
 * adapter's sections (a SectionIndexer).
 */
public class IndexableListView extends ListView {

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

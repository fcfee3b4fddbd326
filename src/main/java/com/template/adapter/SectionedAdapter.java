/*
 * Flattens several sections, each a caption and an Adapter, into one position space in which every
 * section takes one header position followed by its own rows. getCount, getItem, getItemViewType
 * and getView each walk the sections in the order addSection added them. At each section they
 * subtract that section's row count plus one until the position falls inside a section. Headers
 * get view type 0 and are disabled. Each section's row types are shifted past the header type and
 * past the types of earlier sections, so a recycled convertView is only handed back to the adapter
 * that made it.
 */
package com.template.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Joins several adapters into one list, each shown under a header row with its caption. The
 * subclass draws the header rows.
 */
public abstract class SectionedAdapter extends BaseAdapter{

	/**
	 * The header view type; the row types of the sections are numbered from one above it.
	 */
	private static final int TYPE_SECTION_HEADER = 0;

	/**
	 * captions and sections are parallel lists: index i of one belongs with index i of the other,
	 * and only addSection keeps them aligned.
	 */
	private ArrayList<String> captions = new ArrayList<String>();
	private ArrayList<Adapter> sections = new ArrayList<Adapter>();

	protected abstract View getHeaderView(String caption, int index, View convertView, ViewGroup parent);

	public void addSection(String caption, Adapter adapter) {
		captions.add(caption);
		sections.add(adapter);
	}

	@Override
	public int getCount() {
		int total = 0;
		for (Adapter adapter : sections) {
			// The +1 counts the section's header, so sections of 3 and 0 rows give 4 + 1 = 5
			// positions.
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (int i = 0; i < sections.size(); i++) {
			Adapter adapter = sections.get(i);
			if (position == 0) {
				return captions.get(i);
			}
			// Positions 1 to count inside a section map to the child's 0 to count-1, hence the
			// position - 1 below.
			if (position <= adapter.getCount()) {
				return adapter.getItem(position - 1);
			}
			// Skips this section's rows and header; with a first section of 3 rows, overall
			// position 5 becomes 1, the first row of the second section.
			position -= adapter.getCount() + 1;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// One type for the headers, then the types of every section in turn.
		int total = 1;
		for (Adapter adapter : sections) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		int typeOffset = TYPE_SECTION_HEADER + 1;
		for (Adapter adapter : sections) {
			if (position == 0) {
				return TYPE_SECTION_HEADER;
			}
			if (position <= adapter.getCount()) {
				// Example: a first section with 2 view types is skipped, so typeOffset becomes 1 +
				// 2 = 3, and a second-section row of child type 1 is reported as 4.
				return typeOffset + adapter.getItemViewType(position - 1);
			}
			position -= adapter.getCount() + 1;
			typeOffset += adapter.getViewTypeCount();
		}
		// Reached only for positions past the last row.
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header positions are the only ones that report type 0, so exactly those rows are
		// disabled.
		return getItemViewType(position) != TYPE_SECTION_HEADER;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		for (int i = 0; i < sections.size(); i++) {
			Adapter adapter = sections.get(i);
			if (position == 0) {
				return getHeaderView(captions.get(i), i, convertView, parent);
			}
			if (position <= adapter.getCount()) {
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= adapter.getCount() + 1;
		}
		return null;
	}
}

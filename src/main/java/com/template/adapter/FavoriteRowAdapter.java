/*
 * Generic base for typed favourite lists, with the row layout chosen by the subclass. The count is
 * the list's own size, so it follows additions and removals once notifyDataSetChanged is called.
 * Views are looked up by id on every bind rather than cached, so the layout must contain
 * headerTextView, subTitleTextView and smallTextView.
 */
package com.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alberix.ACI.R;

import java.util.ArrayList;

/**
 * One row per favourite in the given row layout: header, subtitle and small text.
 * The subclasses give the three texts of a favourite.
 */
abstract class FavoriteRowAdapter<T> extends BaseAdapter{

	private ArrayList<T> favList;
	private int layout;
	private LayoutInflater inflater = null;

	FavoriteRowAdapter(Context context, ArrayList<T> favList, int layout) {
		this.favList = favList;
		this.layout = layout;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** The header, subtitle and small text of a favourite. */
	abstract String[] rowTexts(T bean);

	@Override
	public int getCount() {
		return favList.size();
	}

	@Override
	public Object getItem(int position) {
		return favList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		// A recycled row is reused as it is, and only its three texts change.
		if(vi==null)
			vi = inflater.inflate(layout, null);
		String[] texts = rowTexts(favList.get(position));
		((TextView)vi.findViewById(R.id.headerTextView)).setText(texts[0]);
		((TextView)vi.findViewById(R.id.subTitleTextView)).setText(texts[1]);
		((TextView)vi.findViewById(R.id.smallTextView)).setText(texts[2]);
		return vi;
	}
}

/*
 * Holds the row count, activity and bean list. getView inflates or reuses a row, asks the subclass
 * for three texts and paints them in fixed colours. getCount reports the count given to the
 * constructor, not the list size, so the caller must keep noOfRows no larger than the list or
 * getView asks for a bean that is not there.
 */
package com.template.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alberix.ACI.R;

import java.util.ArrayList;

/**
 * One row per bean in the multi-line row layout: header (red), subtitle (dark blue) and small text (black).
 * The subclasses give the three texts of a bean.
 */
abstract class BeanRowAdapter extends BaseAdapter{

	int noOfRows;
	Activity activity;
	private ArrayList beanList;
	private LayoutInflater inflater = null;

	BeanRowAdapter(int noOfRows,Activity activity,ArrayList beanList) {
		this.noOfRows=noOfRows;
		this.activity=activity;
		this.beanList=beanList;
		inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** The header, subtitle and small text of a row's bean. */
	abstract String[] rowTexts(Object bean);

	@Override
	public int getCount() {
		return noOfRows;
	}

	@Override
	public Object getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		// Uses MultiLineAdapter's holder type, so its three fields must match the ones filled in
		// here.
		MultiLineAdapter.ViewHolder holder;
		// A new row is inflated and its views are looked up once; recycled rows get them back from
		// the tag.
		if(vi==null)
		{
			vi = inflater.inflate(R.layout.multiline_list_item, null);
			holder = new MultiLineAdapter.ViewHolder();
			holder.headerTextView = (TextView)vi.findViewById(R.id.headerTextView);
			holder.subTitleTextView=(TextView)vi.findViewById(R.id.subTitleTextView);
			holder.smallTextView = (TextView)vi.findViewById(R.id.smallTextView);
			vi.setTag(holder);
		}
		else
			holder=(MultiLineAdapter.ViewHolder)vi.getTag();

		// rowTexts must return at least three strings: index 0 is the header, 1 the subtitle and 2
		// the small text.
		String[] texts = rowTexts(beanList.get(position));
		holder.headerTextView.setText(texts[0]);
		// Colours are set on every bind, so a recycled row always ends up in these colours.
		holder.headerTextView.setTextColor(Color.parseColor("#FF0000"));
		holder.subTitleTextView.setText(texts[1]);
		holder.subTitleTextView.setTextColor(Color.parseColor("#0000A0"));
		holder.smallTextView.setText(texts[2]);
		holder.smallTextView.setTextColor(Color.BLACK);
		return vi;
	}
}

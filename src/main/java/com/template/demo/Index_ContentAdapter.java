package com.template.demo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.demo.search.StringMatcher;
import com.template.adapter.MultiLineAdapter;
import com.template.bean.ExhibitorBean;
import com.template.util.Constants;

import java.util.ArrayList;

/**
 * Exhibitor rows for the filter screen's indexed list. The sections are "#" (digits) and A to Z;
 * a section leads to the first exhibitor whose company name starts with its letter, or with the
 * nearest earlier section that has one.
 */
public class Index_ContentAdapter extends BaseAdapter implements SectionIndexer {

	private String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	int noOfRows;
	Activity activity;
	private ArrayList exhibitors;
	private LayoutInflater inflater = null;

	public Index_ContentAdapter(int noOfRows, Activity activity, ArrayList exhibitors) {
		this.noOfRows = noOfRows;
		this.activity = activity;
		this.exhibitors = exhibitors;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return noOfRows;
	}

	@Override
	public Object getItem(int position) {
		return exhibitors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		MultiLineAdapter.ViewHolder holder;
		if (vi == null) {
			vi = inflater.inflate(R.layout.multiline_list_item, null);
			holder = new MultiLineAdapter.ViewHolder();
			holder.headerTextView = (TextView) vi.findViewById(R.id.headerTextView);
			holder.subTitleTextView = (TextView) vi.findViewById(R.id.subTitleTextView);
			holder.smallTextView = (TextView) vi.findViewById(R.id.smallTextView);
			vi.setTag(holder);
		} else
			holder = (MultiLineAdapter.ViewHolder) vi.getTag();

		ExhibitorBean exBean = (ExhibitorBean) exhibitors.get(position);
		holder.headerTextView.setText(exBean.getCompanyName());
		holder.headerTextView.setTextColor(Color.parseColor("#FF0000"));
		holder.subTitleTextView.setText(exBean.getCountry());
		holder.subTitleTextView.setTextColor(Color.parseColor("#0000A0"));
		holder.smallTextView.setText("Hall " + exBean.gethallNo() + "  " + Constants.boothNo + exBean.getBoothNum());
		holder.smallTextView.setTextColor(Color.BLACK);
		return vi;
	}

	public int getPositionForSection(int section) {
		// Walks back from the asked section to the first one that has an entry.
		for (int i = section; i >= 0; i--) {
			for (int j = 0; j < getCount(); j++) {
				String name = ((ExhibitorBean) exhibitors.get(j)).getCompanyName().toUpperCase();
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
		return 0;
	}

	public int getSectionForPosition(int position) {
		return 0;
	}

	public Object[] getSections() {
		String[] sections = new String[mSections.length()];
		for (int i = 0; i < mSections.length(); i++)
			sections[i] = String.valueOf(mSections.charAt(i));
		return sections;
	}
}

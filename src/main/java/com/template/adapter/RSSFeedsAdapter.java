/*
 * Binds feed items to the shared multi-line row using only its header and subtitle views. The
 * header shows the title in black and the subtitle the date in grey, while the small text and
 * image are always hidden. Rows are inflated once and their views cached in a ViewHolder tag.
 */
package com.template.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.bean.RSS_Bean;

import java.util.ArrayList;

/**
 * Lists feed items (RSS or Twitter) in the multi-line row: the title, with the date below it when
 * the item has one.
 */
public class RSSFeedsAdapter extends BaseAdapter {

	private int noOfRows;
	private Activity activity;
	private ArrayList<RSS_Bean> rssList;
	private LayoutInflater inflater = null;

	public RSSFeedsAdapter(int noOfRows, Activity activity, ArrayList<RSS_Bean> rssList) {
		this.noOfRows = noOfRows;
		this.activity = activity;
		this.rssList = rssList;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Reports the count given to the constructor, so the caller must keep it no larger than
		// rssList.
		return noOfRows;
	}

	@Override
	public Object getItem(int position) {
		// Returns the RSS_Bean itself, for handlers that read the clicked item.
		return rssList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		ViewHolder holder;
		if (vi == null) {
			vi = inflater.inflate(R.layout.multiline_list_item, null);
			holder = new ViewHolder();
			holder.titleTextView = (TextView) vi.findViewById(R.id.headerTextView);
			holder.dateTextView = (TextView) vi.findViewById(R.id.subTitleTextView);
			holder.smallTextView = (TextView) vi.findViewById(R.id.smallTextView);
			holder.imageView = (ImageView) vi.findViewById(R.id.multiImageView);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		// Any error while binding, such as getPubDate returning null, is printed and leaves the
		// row as far as it got.
		try {
			RSS_Bean rssBean = rssList.get(position);
			holder.titleTextView.setTextColor(Color.BLACK);
			holder.titleTextView.setText(rssBean.getTitle());
			holder.dateTextView.setTextColor(Color.GRAY);
			holder.dateTextView.setText(rssBean.getPubDate());
			// An item without a date shows its title only.
			holder.dateTextView.setVisibility(rssBean.getPubDate().equals("") ? View.GONE : View.VISIBLE);
			// Hidden on every bind, because the row layout is shared with adapters that do show
			// these views.
			holder.smallTextView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vi;
	}

	/**
	 * Holds the row's four views; dateTextView is the layout's subtitle view.
	 */
	public static class ViewHolder {
		public TextView titleTextView;
		public TextView dateTextView;
		public TextView smallTextView;
		public ImageView imageView;
	}
}

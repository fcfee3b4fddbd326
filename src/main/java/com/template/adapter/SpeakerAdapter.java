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
import com.template.bean.MultiListViewBean;
import com.template.bean.SpeakerBean;

import java.util.ArrayList;

/**
 * One row per speaker: name, designation and company, in the multi-line row layout.
 */
public class SpeakerAdapter extends BaseAdapter{

	int noOfRows;
	Activity activity;
	MultiListViewBean multiListViewBean;
	private ArrayList speakerList;
	private LayoutInflater inflater = null;

	public SpeakerAdapter(int noOfRows,Activity activity,ArrayList speakerList,MultiListViewBean multiListViewBean) {
		this.noOfRows=noOfRows;
		this.activity=activity;
		this.speakerList=speakerList;
		this.multiListViewBean = multiListViewBean;
		inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return noOfRows;
	}

	@Override
	public Object getItem(int position) {
		return speakerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		MultiLineAdapter.ViewHolder holder;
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

		SpeakerBean spBean = (SpeakerBean) speakerList.get(position);
		holder.headerTextView.setText(spBean.getSpeakerName());
		holder.headerTextView.setTextColor(Color.parseColor("#FF0000"));
		holder.subTitleTextView.setText(spBean.getDesignation());
		holder.subTitleTextView.setTextColor(Color.parseColor("#0000A0"));
		holder.smallTextView.setText(spBean.getCompanyName());
		holder.smallTextView.setTextColor(Color.BLACK);
		return vi;
	}
}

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
import com.template.bean.CountryPavilionBean;

import java.util.ArrayList;

/**
 * One row per entry of a country pavilion group: company, designation and e-mail, in the multi-line row layout.
 */
public class CountryPavilion_Adapter extends BaseAdapter{

	int noOfRows;
	Activity activity;
	private ArrayList countryList;
	private LayoutInflater inflater = null;

	public CountryPavilion_Adapter(int noOfRows,Activity activity,ArrayList countryList) {
		this.noOfRows=noOfRows;
		this.activity=activity;
		this.countryList=countryList;
		inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return noOfRows;
	}

	@Override
	public Object getItem(int position) {
		return countryList.get(position);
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

		CountryPavilionBean cpBean = (CountryPavilionBean) countryList.get(position);
		holder.headerTextView.setText(cpBean.getCompanyName());
		holder.headerTextView.setTextColor(Color.parseColor("#FF0000"));
		holder.subTitleTextView.setText(cpBean.getDesignation());
		holder.subTitleTextView.setTextColor(Color.parseColor("#0000A0"));
		holder.smallTextView.setText(cpBean.getEmail());
		holder.smallTextView.setTextColor(Color.BLACK);
		return vi;
	}
}

package com.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.bean.SpeakerBean;

import java.util.ArrayList;

/**
 * Favourite speakers: name, designation and company.
 */
public class favoriteSpeakerAdapter extends BaseAdapter{

	private ArrayList<SpeakerBean> favList;
	private LayoutInflater inflater = null;

	public favoriteSpeakerAdapter(Context context, ArrayList<SpeakerBean> favList) {
		this.favList = favList;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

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
		if(vi==null)
			vi = inflater.inflate(R.layout.favorite_list_item, null);
		SpeakerBean spBean = favList.get(position);
		((TextView)vi.findViewById(R.id.headerTextView)).setText(spBean.getSpeakerName());
		((TextView)vi.findViewById(R.id.subTitleTextView)).setText(spBean.getDesignation());
		((TextView)vi.findViewById(R.id.smallTextView)).setText(spBean.getCompanyName());
		return vi;
	}
}

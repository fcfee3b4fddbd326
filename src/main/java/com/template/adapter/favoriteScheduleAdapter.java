package com.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.bean.ScheduleBean;

import java.util.ArrayList;

/**
 * Favourite schedule entries: name, date, and start and end time.
 */
public class favoriteScheduleAdapter extends BaseAdapter{

	private ArrayList<ScheduleBean> favList;
	private LayoutInflater inflater = null;

	public favoriteScheduleAdapter(Context context, ArrayList<ScheduleBean> favList) {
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
			vi = inflater.inflate(R.layout.favorite_schedule_list_item, null);
		ScheduleBean scBean = favList.get(position);
		((TextView)vi.findViewById(R.id.headerTextView)).setText(scBean.getScheduleName());
		((TextView)vi.findViewById(R.id.subTitleTextView)).setText(scBean.getScheduleDate());
		((TextView)vi.findViewById(R.id.smallTextView)).setText(scBean.getStartTime()+"-"+scBean.getEndTime());
		return vi;
	}
}

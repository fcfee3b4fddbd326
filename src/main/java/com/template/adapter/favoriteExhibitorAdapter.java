package com.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.bean.ExhibitorBean;
import com.template.util.Constants;

import java.util.ArrayList;

/**
 * Favourite exhibitors: company, country, and hall and booth.
 */
public class favoriteExhibitorAdapter extends BaseAdapter{

	private ArrayList<ExhibitorBean> favList;
	private LayoutInflater inflater = null;

	public favoriteExhibitorAdapter(Context context, ArrayList<ExhibitorBean> favList) {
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
		ExhibitorBean exBean = favList.get(position);
		((TextView)vi.findViewById(R.id.headerTextView)).setText(exBean.getCompanyName());
		((TextView)vi.findViewById(R.id.subTitleTextView)).setText(exBean.getCountry());
		((TextView)vi.findViewById(R.id.smallTextView)).setText("Hall "+exBean.gethallNo()+"  "+Constants.boothNo+exBean.getBoothNum());
		return vi;
	}
}

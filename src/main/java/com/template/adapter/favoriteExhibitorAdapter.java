/*
 * Supplies FavoriteRowAdapter with the three lines of each favourite exhibitor row and selects the
 * favorite_list_item layout.
 */
package com.template.adapter;

import android.content.Context;

import com.alberix.ACI.R;
import com.template.bean.ExhibitorBean;
import com.template.util.Constants;

import java.util.ArrayList;

/**
 * Favourite exhibitors: company, country, and hall and booth.
 */
public class favoriteExhibitorAdapter extends FavoriteRowAdapter<ExhibitorBean>{

	public favoriteExhibitorAdapter(Context context, ArrayList<ExhibitorBean> favList) {
		super(context, favList, R.layout.favorite_list_item);
	}

	@Override
	String[] rowTexts(ExhibitorBean bean) {
		// The third line joins hall and booth. Hall "3" and booth "B12" give "Hall 3", two spaces,
		// then Constants.boothNo followed by "B12".
		return new String[]{bean.getCompanyName(), bean.getCountry(),
				"Hall "+bean.gethallNo()+"  "+Constants.boothNo+bean.getBoothNum()};
	}
}

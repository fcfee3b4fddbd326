/*
 * Supplies FavoriteRowAdapter with the three lines of each favourite schedule row, using its own
 * favorite_schedule_list_item layout.
 */
package com.template.adapter;

import android.content.Context;

import com.alberix.ACI.R;
import com.template.bean.ScheduleBean;

import java.util.ArrayList;

/**
 * Favourite schedule entries: name, date, and start and end time.
 */
public class favoriteScheduleAdapter extends FavoriteRowAdapter<ScheduleBean>{

	public favoriteScheduleAdapter(Context context, ArrayList<ScheduleBean> favList) {
		super(context, favList, R.layout.favorite_schedule_list_item);
	}

	@Override
	String[] rowTexts(ScheduleBean bean) {
		// Start and end are joined as plain strings: "09:00" and "10:30" give "09:00-10:30", and
		// two empty times give "-".
		return new String[]{bean.getScheduleName(), bean.getScheduleDate(), bean.getStartTime()+"-"+bean.getEndTime()};
	}
}

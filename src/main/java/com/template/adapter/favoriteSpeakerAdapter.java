/*
 * Supplies FavoriteRowAdapter with a favourite speaker's name, designation and company, in the
 * same favorite_list_item layout the exhibitor favourites use.
 */
package com.template.adapter;

import android.content.Context;

import com.alberix.ACI.R;
import com.template.bean.SpeakerBean;

import java.util.ArrayList;

/**
 * Favourite speakers: name, designation and company.
 */
public class favoriteSpeakerAdapter extends FavoriteRowAdapter<SpeakerBean>{

	public favoriteSpeakerAdapter(Context context, ArrayList<SpeakerBean> favList) {
		super(context, favList, R.layout.favorite_list_item);
	}

	@Override
	String[] rowTexts(SpeakerBean bean) {
		return new String[]{bean.getSpeakerName(), bean.getDesignation(), bean.getCompanyName()};
	}
}

/*
 * Turns each element of the speaker list into the three strings of one row (name, designation,
 * company) for the BeanRowAdapter base, which gets the row count, activity and list unchanged.
 */
package com.template.adapter;

import android.app.Activity;

import com.template.bean.MultiListViewBean;
import com.template.bean.SpeakerBean;

import java.util.ArrayList;

/**
 * One row per speaker: name, designation and company, in the multi-line row layout.
 */
public class SpeakerAdapter extends BeanRowAdapter{

	MultiListViewBean multiListViewBean;

	public SpeakerAdapter(int noOfRows,Activity activity,ArrayList speakerList,MultiListViewBean multiListViewBean) {
		super(noOfRows, activity, speakerList);
		this.multiListViewBean = multiListViewBean;
	}

	@Override
	String[] rowTexts(Object bean) {
		// Every element of speakerList must be a SpeakerBean, or this cast throws
		// ClassCastException.
		SpeakerBean spBean = (SpeakerBean) bean;
		return new String[]{spBean.getSpeakerName(), spBean.getDesignation(), spBean.getCompanyName()};
	}
}

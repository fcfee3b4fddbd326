/*
 * Supplies three texts for each ExhibitorBean. The third joins "Hall ", the hall number, two
 * spaces, Constants.boothNo and the booth number. The list must hold only ExhibitorBeans, or the
 * cast throws.
 */
package com.template.adapter;

import android.app.Activity;

import com.template.bean.ExhibitorBean;
import com.template.bean.MultiListViewBean;
import com.template.util.Constants;

import java.util.ArrayList;

/**
 * One row per exhibitor: company, country and hall and booth, in the multi-line row layout.
 */
public class ExhibitorAdapter extends BeanRowAdapter{

	MultiListViewBean multiListViewBean;

	public ExhibitorAdapter(int noOfRows,Activity activity,ArrayList exhibitorList,MultiListViewBean multiListViewBean) {
		super(noOfRows, activity, exhibitorList);
		this.multiListViewBean = multiListViewBean;
	}

	@Override
	String[] rowTexts(Object bean) {
		ExhibitorBean exBean = (ExhibitorBean) bean;
		return new String[]{exBean.getCompanyName(), exBean.getCountry(),
				"Hall "+exBean.gethallNo()+"  "+Constants.boothNo+exBean.getBoothNum()};
	}
}

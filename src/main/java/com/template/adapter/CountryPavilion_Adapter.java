/*
 * Supplies the three row texts of a CountryPavilionBean to the shared multi-line row. The list
 * must hold only such beans, or the cast in rowTexts throws.
 */
package com.template.adapter;

import android.app.Activity;

import com.template.bean.CountryPavilionBean;

import java.util.ArrayList;

/**
 * One row per entry of a country pavilion group: company, designation and e-mail, in the multi-line row layout.
 */
public class CountryPavilion_Adapter extends BeanRowAdapter{

	public CountryPavilion_Adapter(int noOfRows,Activity activity,ArrayList countryList) {
		super(noOfRows, activity, countryList);
	}

	@Override
	String[] rowTexts(Object bean) {
		CountryPavilionBean cpBean = (CountryPavilionBean) bean;
		return new String[]{cpBean.getCompanyName(), cpBean.getDesignation(), cpBean.getEmail()};
	}
}

/*
 * Keeps one phone number under the key "number" in the private "BARCODE" preferences; getNumber
 * gives "" until saveNumber stores one, and commit writes it before returning.
 */
package com.demo.android;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreNumber {
	SharedPreferences m_sharedPrefs;

	public StoreNumber(Context context) {
		m_sharedPrefs = context.getSharedPreferences("BARCODE", Context.MODE_PRIVATE);
	}

	public void saveNumber(String number) {
		SharedPreferences.Editor ed = m_sharedPrefs.edit();
		ed.putString("number", number);
		ed.commit();
	}

	public String getNumber() {
		return m_sharedPrefs.getString("number", "");
	}
}

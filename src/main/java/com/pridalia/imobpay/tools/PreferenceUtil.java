/*
 * Thin wrapper over the app's private "pridalia" preferences file. getInstance builds a new
 * wrapper on every call from the application context, so no activity context is held.
 */
package com.pridalia.imobpay.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences
 */
public class PreferenceUtil {

	private SharedPreferences preferences;

	private PreferenceUtil(Context context) {
		preferences = context.getSharedPreferences("pridalia", Context.MODE_PRIVATE);
	}

	public static PreferenceUtil getInstance(Context context) {
		return new PreferenceUtil(context.getApplicationContext());
	}

	public long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	public void saveLong(String key, long value) {
		// commit writes synchronously, so a read that follows it sees the new value.
		preferences.edit().putLong(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}
}

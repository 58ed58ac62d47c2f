/*
 * Keeps app string settings in the single preference file named by PREFERENCE_NAME, passing every
 * read, write and removal to SharedPreferUtil.
 */
package com.torrizo.banka.data;

import android.content.Context;

public class SharedPreferMgr {

	private static final String PREFERENCE_NAME = "banka";

	public static String getKeyValue(Context context, String key) {
		// Missing keys read back as "", so callers cannot tell an absent key from a stored empty
		// string.
		return SharedPreferUtil.getString(context, PREFERENCE_NAME, key, "");
	}

	public static void removeKeyValue(Context context, String key) {
		SharedPreferUtil.removeKey(context, PREFERENCE_NAME, key);
	}

	/**
	 * 存储数据
	 * 
	 * @param context
	 * @param key
	 * @param value
	 *            值
	 */
	public static void setKeyValue(Context context, String key, String value) {
		SharedPreferUtil.putString(context, PREFERENCE_NAME, key, value);
	}
}

package com.torrizo.safebox.data;

import android.content.Context;

// The login screen's names for PrefsUtil
public final class PrefsUtils {
	public static void putBoolean(Context context, String name, String key, boolean value) {
		PrefsUtil.putBoolean(context, name, key, value);
	}

	public static String getString(Context context, String name, String key, String defValue) {
		return PrefsUtil.getString(context, name, key, defValue);
	}
}

package com.torrizo.safebox.data;

import android.content.Context;

// The login screen's names for PrefsUtil
public final class PrefsUtils {
	public static void putBoolean(Context context, String name, String key, boolean value) {
		PrefsUtil.putBoolean2(context, name, key, value);
	}

	public static String getString(Context context, String name, String key, String defValue) {
		return PrefsUtil.getString2(context, name, key, defValue);
	}
}

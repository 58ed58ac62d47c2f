/*
 * Stores app-wide values in the "common" preferences file: getActiveTime returns 0 until a time is
 * set, and getRandomUuid returns null until setRandomUuid stores a value.
 */
package com.torrizo.safebox.data;

import android.content.Context;

public final class CommonPrefs {

	public static long getActiveTime(Context context) {
		return PrefsUtil.getLong(context, "common", "active_time");
	}

	public static void setActiveTime(Context context, long activeTime) {
		PrefsUtil.putLong(context, "common", "active_time", activeTime);
	}

	public static void setRandomUuid(Context context, String randomUuid) {
		PrefsUtil.putString(context, "common", "random_uuid", randomUuid);
	}

	public static String getRandomUuid(Context context) {
		return PrefsUtil.getString(context, "common", "random_uuid", null);
	}
}

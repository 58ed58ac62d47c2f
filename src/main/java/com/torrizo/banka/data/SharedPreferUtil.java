/*
 * Static helpers over Android SharedPreferences. Each call opens the named private preference file
 * through getSharedPreferences and performs exactly one read or one write. Writes open an editor,
 * apply a single change and commit it synchronously, so each put or remove is persisted before
 * returning, and separate calls are never grouped into one transaction.
 */
package com.torrizo.banka.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferUtil {
	public static boolean containsKey(Context context, String name, String key) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		// Reports presence regardless of the stored value's type.
		return sharedPre.contains(key);
	}

	public static boolean getBoolean(Context context, String name, String key,
			boolean defValue) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		// defValue is returned only for an absent key; a key stored with another type makes the
		// platform throw ClassCastException.
		return sharedPre.getBoolean(key, defValue);
	}

	public static float getFloat(Context context, String name, String key,
			float defValue) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		return sharedPre.getFloat(key, defValue);
	}

	public static int getInt(Context context, String name, String key,
			int defValue) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		return sharedPre.getInt(key, defValue);
	}

	public static long getLong(Context context, String name, String key,
			long defValue) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		return sharedPre.getLong(key, defValue);
	}

	/**
	 * 
	 * @param context
	 * @param name
	 * @return SharedPreferences
	 */
	public static SharedPreferences getSharedPreferences(Context context,
			String name) {
		// MODE_PRIVATE limits the file to this app; context must be non-null, and the platform
		// returns the same cached instance for the same name.
		return context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String name, String key,
			String defValue) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		return sharedPre.getString(key, defValue);
	}

	public static void putBoolean(Context context, String name, String key,
			boolean value) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		// commit blocks until the value is written, and its success flag is not passed back to the
		// caller.
		sharedPre.edit().putBoolean(key, value).commit();
	}

	public static void putFloat(Context context, String name, String key,
			float value) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		sharedPre.edit().putFloat(key, value).commit();
	}

	public static void putInt(Context context, String name, String key,
			int value) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		sharedPre.edit().putInt(key, value).commit();
	}

	public static void putLong(Context context, String name, String key,
			long value) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		sharedPre.edit().putLong(key, value).commit();
	}

	public static void putString(Context context, String name, String key,
			String value) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		sharedPre.edit().putString(key, value).commit();
	}

	public static void removeKey(Context context, String name, String key) {
		SharedPreferences sharedPre = getSharedPreferences(context, name);
		// Removing an absent key still commits, as an empty change.
		sharedPre.edit().remove(key).commit();
	}
}

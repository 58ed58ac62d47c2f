/*
 * Reads and writes single typed values in a named SharedPreferences file, opening the file by name
 * with MODE_PRIVATE on every call, which keeps it private to the app.
 */
package com.torrizo.safebox.data;

import android.content.Context;

/**
 * Each put opens its own editor and commit() writes synchronously
 * on the calling thread, so several puts are not applied atomically together.
 */
public final class PrefsUtil {
    public static void putInt(Context context, String name, String key, int value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        // SharedPreferences getters throw ClassCastException when the key holds a value of another
        // type; the same holds for every getter here.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void putLong(Context context, String name, String key, long value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }


    /**
     * Unlike the other getters this has no default parameter: an unset key yields 0, which callers
     * such as getActiveTime pass on unchanged.
     */
    public static long getLong(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void putString(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}

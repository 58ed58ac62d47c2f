/*
 * Wraps typed reads and writes of account settings, nearly all in the "account" preferences file
 * through PrefsUtil; getBackupUserId is the one read from the "card" file. Each getter supplies
 * its own default when a key is unset. A few methods are aliases that delegate to another getter,
 * so both names return the same stored value.
 */
package com.torrizo.safebox.data;

import android.content.Context;

public final class AccountPrefs {
    private static final String KEY_OPEN_APP_GESTURE_PWD = "open_app_gesture_pwd";
    private static final String KEY_TEN_PWD_ERROR_COUNT = "ten_pwd_error_count";

    /**
     * Only this method and getAccountValue are synchronized, and they share the class lock; the
     * typed methods below do not take it.
     */
    public static synchronized void setAccountValue(Context context, String key, String value) {
        PrefsUtil.putString(context, "account", key, value);
    }

    public static synchronized String getAccountValue(Context context, String key) {
        // Returns null for a key that was never set.
        return PrefsUtil.getString(context, "account", key, null);
    }

    public static String getBackupUserId(Context context) {
        return PrefsUtil.getString(context, "card", "backup_user_id", "");
    }

    public static boolean isRememberPwd(Context context) {
        return PrefsUtil.getBoolean(context, "account", "remember_pwd", false);
    }

    public static boolean isRememberPassword(Context context) {
        return isRememberPwd(context);
    }

    public static void savePassword(Context context, String password) {
        PrefsUtil.putString(context, "account", "password", password);
    }

    public static void setOpenAppGesturePwd(Context mContext, boolean isOpenAppGesturePwd) {
        PrefsUtil.putBoolean(mContext, "account", KEY_OPEN_APP_GESTURE_PWD, isOpenAppGesturePwd);
    }

    public static boolean isOpenAppGesturePwd(Context mContext) {
        return PrefsUtil.getBoolean(mContext, "account", KEY_OPEN_APP_GESTURE_PWD, false);
    }

    public static void setGesturePwd(Context mContext, String pwd) {
        PrefsUtil.putString(mContext, "account", "gesture_pwd", pwd);
    }

    public static void setTenPwdErrorCount(Context mContext, int count) {
        PrefsUtil.putInt(mContext, "account", KEY_TEN_PWD_ERROR_COUNT, count);
    }

    /**
     * Gated by the open-app flag: while isOpenAppGesturePwd is false this returns "" even if a
     * pattern is stored; when true it returns the stored value, or null if none was saved.
     */
    public static String getGesturePwd(Context mContext) {
        if (isOpenAppGesturePwd(mContext)) {
            return PrefsUtil.getString(mContext, "account", "gesture_pwd", null);
        } else {
            return "";
        }
    }

    public static void setLastName(Context mContext, String lastName) {
        PrefsUtil.putString(mContext, "account", "last_name", lastName);
    }

    public static long getSendValidcodeTime(Context mContext) {
        return PrefsUtil.getLong(mContext, "account", "send_validcode_time");
    }

    public static int getSendValidcodeSecond(Context mContext) {
        // Reads the key spelled "seend_validcode_second" exactly as written here; code that stores
        // this interval must use the same spelling, or the default 0 comes back.
        return PrefsUtil.getInt(mContext, "account", "seend_validcode_second", 0);
    }

    public static long getLastCodeTime(Context context) {
        return getSendValidcodeTime(context);
    }

    public static int getCodeInterval(Context context) {
        return getSendValidcodeSecond(context);
    }

    public static void setClearData(Context mContext, boolean isClearData) {
        PrefsUtil.putBoolean(mContext, "account", "is_clear_data", isClearData);
    }

    public static boolean isClearData(Context mContext) {
        return PrefsUtil.getBoolean(mContext, "account", "is_clear_data", false);
    }
}

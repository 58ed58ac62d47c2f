package com.torrizo.safebox.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

// The account screens' names for helpers of AppUtils
public final class CommonUtils {
	public static void showToast(Context context, boolean longToast, int resId) {
		AppUtils.showToastResId(context, longToast, resId);
	}

	public static void showToast(Context context, boolean longToast, String text) {
		AppUtils.showToastText(context, longToast, text);
	}

	// The login's progress dialog belongs to LoginTask, which has closed it by now
	public static void dismissProgress(Activity activity) {
	}

	public static String getChannel(Context context) {
		return AppUtils.getChannelId(context);
	}

	public static boolean isEmpty(String s) {
		return AppUtils.isBlank(s);
	}

	public static boolean isMobile(String s) {
		return s != null && AppUtils.isValidPhone(s);
	}

	public static void hideSoftInput(Activity activity, View view) {
		AppUtils.hideKeyboardForView(activity, view);
	}
}

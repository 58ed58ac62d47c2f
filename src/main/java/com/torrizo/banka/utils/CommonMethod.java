package com.torrizo.banka.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.torrizo.safebox.util.AppUtils;

public class CommonMethod {

	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	public static boolean canUseSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static void toast(Context context, String msg) {
		AppUtils.showToastText(context, false, msg);
	}

	/** 用系统浏览器或能处理该地址的应用打开 */
	public static void launchBrowser(Context context, String url) {
		openAppUrl(context, url);
	}

	public static void openAppUrl(Context context, String uri) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 已安装且版本号不低于minVersion时返回true */
	public static boolean canUseApp(Context context, String pkg, String minVersion) {
		try {
			int code = context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
			return isEmpty(minVersion) || code >= Integer.parseInt(minVersion.trim());
		} catch (Exception e) {
			return false;
		}
	}

	public static String getPackageVersionName(Context context) {
		return AppUtils.getVersionName(context);
	}

	public static String getSystemVersionName(Context context) {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceName(Context context) {
		return Build.MODEL;
	}
}

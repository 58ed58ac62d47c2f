package com.torrizo.banka.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUtil {

	public static JSONObject getDeviceInfo(Context context) {
		JSONObject info = new JSONObject();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		try {
			info.put("platform", "android");
			info.put("osv", Build.VERSION.RELEASE);
			info.put("brand", Build.BRAND);
			info.put("model", Build.MODEL);
			info.put("appv", CommonMethod.getPackageVersionName(context));
			info.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
			info.put("width", dm.widthPixels);
			info.put("height", dm.heightPixels);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
}

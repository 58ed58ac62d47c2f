/*
 * Reports a login failure event as a GET query carrying the user id, token, a numeric type and
 * device details read through CommonMethod. It returns null when context is null or no body comes
 * back, otherwise the code and msg parsed by BaseHttpResult.parseJson.
 */
package com.torrizo.banka.api;

import android.content.Context;

import com.torrizo.banka.data.BaseHttpResult;
import com.torrizo.banka.http.HttpUtils;
import com.torrizo.banka.utils.CommonMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LoginExceptionApi {
	public static BaseHttpResult uploadException(Context context,
			String userId, String token, int type) {
		BaseHttpResult result = null;
		// Context is needed for the app version, OS version and device name lookups, so a null
		// context skips the request entirely.
		if (context != null) {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("userId", userId));
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("platform", "android"));
			params.add(new BasicNameValuePair("appv", CommonMethod.getPackageVersionName(context)));
			params.add(new BasicNameValuePair("osv", CommonMethod.getSystemVersionName(context)));
			params.add(new BasicNameValuePair("brand", CommonMethod.getDeviceName(context)));
			// type is sent as its decimal string, e.g. 3 becomes "3".
			params.add(new BasicNameValuePair("type", type +""));
			String jsonStr = HttpUtils.get("https://www.cardservice.example/service/jv2/log/local/taobao.json?", params);
			if (jsonStr != null) {
				result = BaseHttpResult.parseJson(jsonStr);
			}
		}
		return result;
	}
}

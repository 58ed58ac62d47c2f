/*
 * Adds the session token, fixed app ids, and the device, network, channel, version and build
 * fields to each API call, then sends it through HttpHelper as a GET query or a POST form. Both
 * methods catch every exception and return null, and null also comes back when the server replies
 * with anything but 200.
 */
package com.torrizo.safebox.net;

import android.os.Build;

import com.torrizo.safebox.core.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class ApiRequests {	
	
	public static String get(String url, List<NameValuePair> params) {
		String ret = null;
		try {
			if (params == null)
				params = new ArrayList<NameValuePair>();
			// The fields are added to the caller's own list, so a list passed in twice carries
			// them twice; a null list is replaced by a new one.
			params.add(new BasicNameValuePair("squence", UserSession.getInstance().getToken()));
			
			params.add(new BasicNameValuePair("big_app_id", "2"));
			params.add(new BasicNameValuePair("app_id", "2"));
			params.add(new BasicNameValuePair("plat", "2"));
			params.add(new BasicNameValuePair("device_key", UserSession.getInstance().getDeviceId()));
			params.add(new BasicNameValuePair("network_type", UserSession.getInstance().getNetworkType()+""));
			params.add(new BasicNameValuePair("channel", UserSession.getInstance().getChannelId()));
			params.add(new BasicNameValuePair("version", UserSession.getInstance().getVersionName()));
			params.add(new BasicNameValuePair("system_version", Build.VERSION.SDK));
			params.add(new BasicNameValuePair("model", Build.MODEL));
			
			// Encodes the pairs as UTF-8 form text, e.g. a=1&b=x%20y, and appends it straight onto
			// url with no separator, so url must already end in '?' or '&'.
			final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			final StringBuilder param = new StringBuilder();
			param.append(EntityUtils.toString(entity));
			String url2 = url + param.toString();
			ret = HttpHelper.fetchString(url2);
		}	
		catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	
	public static String post(String url, List<NameValuePair> params){
			String ret = null;
			try {
					if (params == null) {
						params = new ArrayList<NameValuePair>();
					}
					params.add(new BasicNameValuePair("squence", UserSession.getInstance().getToken()));
					
					params.add(new BasicNameValuePair("big_app_id", "2"));
					params.add(new BasicNameValuePair("app_id", "2"));
					params.add(new BasicNameValuePair("plat", "2"));
					params.add(new BasicNameValuePair("device_key", UserSession.getInstance().getDeviceId()));
					params.add(new BasicNameValuePair("network_type", UserSession.getInstance().getNetworkType()+""));
					params.add(new BasicNameValuePair("channel", UserSession.getInstance().getChannelId()));
					params.add(new BasicNameValuePair("version", UserSession.getInstance().getVersionName()));
					params.add(new BasicNameValuePair("system_version", Build.VERSION.SDK));
					params.add(new BasicNameValuePair("model", Build.MODEL));
					
				// Unlike get, the fields travel in the request body; an IOException from
				// HttpHelper ends in the catch below and yields null.
				ret = HttpHelper.postForm(url, params);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			return ret;
		
	}
	
}

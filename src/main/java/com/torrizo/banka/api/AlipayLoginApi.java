/*
 * Wraps three calls to a remote card service: doFirstPage and getAlipayAuthority send GET queries,
 * and importExecCMDData sends a form POST, each through HttpUtils, which adds its own shared
 * parameters to the list. Every method returns null when no body arrives or the JSON cannot be
 * parsed, so callers must null-check. Bodies are decoded through parseComm for the code and msg
 * pair, while the authority call keeps only the first entry of a "listRes" array.
 */
package com.torrizo.banka.api;

import com.torrizo.banka.data.AlipayLoadFirstPageResponse;
import com.torrizo.banka.data.AlipayLoginContent;
import com.torrizo.banka.data.BaseHttpResult;
import com.torrizo.banka.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlipayLoginApi {

	/**
	 * 获取第一次登录支付宝返回码
	 * 
	 * @param userId
	 * @param token
	 * @param appVerName
	 */
	public static AlipayLoadFirstPageResponse doFirstPage(String userId,
			String token, String appVerName) {
		// Stays null unless a body arrives and parses; because the assignment comes last, a
		// JSONException while reading bank_token also leaves it null.
		AlipayLoadFirstPageResponse response = null;
		String url = "https://www.cardservice.example/observice/bank/load_first_page.ashx?";
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("token", token));
		// from_type, cookie_login and cmd_id are fixed values sent verbatim; HttpUtils.get later
		// appends big_app_id and plat to this same list.
		params.add(new BasicNameValuePair("from_type", "11"));
		params.add(new BasicNameValuePair("app_version", appVerName));
		params.add(new BasicNameValuePair("cookie_login", "1"));
		params.add(new BasicNameValuePair("cmd_id", "1120"));
		// The URL ends in "?" so HttpUtils.get can append the encoded query directly, e.g.
		// "...ashx?user_id=7&token=t&from_type=11...".
		String jsonStr = HttpUtils.get(url, params);
		JSONObject obj;
		if (jsonStr != null) {
			try {
				obj = new JSONObject(jsonStr);
				AlipayLoadFirstPageResponse firstPage = new AlipayLoadFirstPageResponse();
				firstPage.parseComm(obj);
				// bank_token is optional, so a response without it is still returned rather than
				// treated as an error.
				if (obj.has("bank_token")) {
					firstPage.setBank_token(obj.getString("bank_token"));
				}
				response = firstPage;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * 调用服务返回支付宝相关显示样式等
	 * 
	 * @param userId
	 * @param token
	 */
	public static AlipayLoginContent getAlipayAuthority(String userId,
			String token) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		String url = "https://www.cardservice.example/observice/bank/get_alipay_authority.ashx?";
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("token", token));
		// This call uses from_type "2" and sends no app_version, unlike the other two requests.
		params.add(new BasicNameValuePair("from_type", "2"));
		String jsonStr = HttpUtils.get(url, params);
		// A failed or non-200 request gives null here and is passed straight back, skipping
		// parsing.
		if (jsonStr == null) {
			return null;
		}
		return parseAlipayLoginContentResult(jsonStr);
	}

	/**
	 * 请求第二个页面
	 * 
	 * @param bank_token
	 * @param cmdId
	 * @param cmdData
	 * @param cookie
	 * @param userId
	 * @param token
	 * @param appVerName
	 */
	public static BaseHttpResult importExecCMDData(String bank_token,
			String cmdId, String cmdData, String cookie, String userId,
			String token, String appVerName) {
		// Stays null on any failure; the outer catch covers anything thrown while building or
		// sending the request, so this method never throws.
		BaseHttpResult result = null;
		try {
			String url = "https://www.cardservice.example/observice/bank/exec_cmd.ashx?";
			// 参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("bank_token", bank_token));
			params.add(new BasicNameValuePair("cmd_data", cmdData));
			params.add(new BasicNameValuePair("cmd_id", cmdId));
			params.add(new BasicNameValuePair("user_id", userId));
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("from_type", "11"));
			params.add(new BasicNameValuePair("app_version", appVerName));
			// The cookie travels as a form field named "Cookie", not as an HTTP header, and
			// html_source is always sent empty.
			params.add(new BasicNameValuePair("Cookie", cookie));
			params.add(new BasicNameValuePair("html_source", ""));
			// Sent as a UTF-8 form body; HttpUtils.post adds big_app_id and plat to params before
			// posting.
			String jsonStr = HttpUtils.post(url, params);
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					result = new BaseHttpResult();
					result.parseComm(jsonObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 从json数组中获取第一实体
	 * 
	 * @param jsonStr
	 */
	private static AlipayLoginContent parseAlipayLoginContentResult(
			String jsonStr) {
		// Returns null when listRes is absent or empty; only index 0 is used and any further
		// entries are ignored.
		AlipayLoginContent result = null;
		if (jsonStr != null) {
			try {
				JSONObject json = new JSONObject(jsonStr);
				if (json.has("listRes")) {
					JSONArray jsonArr = json.getJSONArray("listRes");
					if (jsonArr != null && jsonArr.length() > 0) {
						// getJSONObject throws JSONException if the first element is not an
						// object, which the catch below turns into a null result.
						JSONObject jsonObj = jsonArr.getJSONObject(0);
						if (jsonObj != null) {
							result = AlipayLoginContent
									.parseAlipayLoginContent(jsonObj);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}

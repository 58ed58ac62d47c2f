/*
 * Request layer used by the API classes. get builds a query string from name-value pairs and calls
 * CustomHttpClient.doGet; the list-based post sends a form through doPost; the string-based post
 * writes a JSON body over HttpURLConnection. Both list-based methods append big_app_id and plat to
 * the caller's list, and all three catch every exception and return null on failure.
 */
package com.torrizo.banka.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * HTTP请求工具类
 */
public class HttpUtils {
	public static String get(String url, List<BasicNameValuePair> params) {
		String result = null;
		try {
			String tempParam = "";
			if (null != params) {
				// The extra pairs are added to the list passed in, so reusing one list across
				// calls repeats them.
				params.add(new BasicNameValuePair("big_app_id", "1"));
				params.add(new BasicNameValuePair("plat", "2"));
				// Form encoding turns, e.g., user_id 7 and token "a b" into "user_id=7&token=a+b",
				// which is appended straight to url, so url must already end in "?" or "&".
				tempParam = EntityUtils.toString(new UrlEncodedFormEntity(
						params, HTTP.UTF_8));
			}
			// With null params the URL is requested unchanged.
			String reqUrl = url + tempParam;
			result = CustomHttpClient.doGet(reqUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 发送post请求 ，参数是自定义json串
	 * 
	 * @param url
	 * @param json
	 */
	public static String post(String url, String json) {
		HttpURLConnection connection = null;
		InputStream stream = null;
		try {
			URL url1 = new URL(url);
			connection = (HttpURLConnection) url1.openConnection();
			// Enabling output makes HttpURLConnection send the request as a POST.
			connection.setDoOutput(true);
			connection.addRequestProperty("Content-Type", "application/json");
			// The body bytes use the platform default charset.
			connection.getOutputStream().write(json.toString().getBytes());
			// For an error status such as 404, getInputStream throws IOException, which the catch
			// below turns into a null result.
			stream = connection.getInputStream();
			if (stream != null) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(stream));
				StringBuffer buffer = new StringBuffer();
				String line = null;
				// readLine strips line breaks, so a multi-line reply comes back joined without
				// newlines.
				while ((line = reader.readLine()) != null) {
					buffer.append(line);
				}
				return buffer.toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return null;

	}

	public static String post(String url, List<BasicNameValuePair> params) {
		String result = null;
		try {
			String tempParam = url;
			tempParam += "params" + new UrlEncodedFormEntity(params, HTTP.UTF_8);
			if (null != params) {
				// Added before doPost, so these pairs are part of the posted form.
				params.add(new BasicNameValuePair("big_app_id", "1"));
				params.add(new BasicNameValuePair("plat", "2"));
			}
			result = CustomHttpClient.doPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}

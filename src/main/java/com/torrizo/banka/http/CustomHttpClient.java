/*
 * Provides one lazily built, process-wide Apache HttpClient shared by all requests, plus three
 * request helpers over it. doGet and doPost return the body as a string only for HTTP 200,
 * otherwise null, and release the entity in finally so the pooled connection goes back to the
 * manager; doGetStream hands the entity to the caller instead. IOExceptions from execution are
 * rethrown unchanged through rethrowUnchecked, so callers can receive a checked exception that no
 * signature here declares.
 */
package com.torrizo.banka.http;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 自定义HttpClient
 */

public class CustomHttpClient {
	/**
	 * Attached to every request through the client parameters set in getHttpClient.
	 */
	public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android ENNIU LTD.; ENNIU Android Build/JRO03D) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166  Safari/535.19";
	/**
	 * Written only inside the synchronized getHttpClient; once created it is never replaced.
	 */
	private static HttpClient INSTANCE = null;
	// 连接超时
	private static final int DEFAULT_CONN_TIMEOUT = 30000;
	// 数据读取超时
	private static final int DEFAULT_SO_TIMEOUT = 30000;

	public static String doGet(String url) {
		String result = null;
		HttpGet get = null;
		HttpResponse response = null;
		HttpEntity entity = null;
		HttpClient httpClient = CustomHttpClient.getHttpClient();
		try {
			get = new HttpGet(url);
			response = httpClient.execute(get);
			if (response != null) {
				entity = response.getEntity();
				// A non-200 response with a body, e.g. a 404 error page, gives null, yet its
				// entity is still consumed in finally.
				if (entity != null
						&& 200 == response.getStatusLine().getStatusCode()) {
					// Decodes using the entity's declared charset, falling back to ISO-8859-1 when
					// none is declared.
					result = EntityUtils.toString(entity);
				}
			}
		} catch (IOException e) {
			// The IOException escapes as itself, not wrapped, so finally still runs and nothing is
			// returned.
			throw CustomHttpClient.<RuntimeException> rethrowUnchecked(e);
		} finally {
			if (entity != null) {
				try {
					// Draining the rest of the content lets the connection manager reuse the
					// connection.
					entity.consumeContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 只在返回 200 时返回响应实体，否则返回 null
	 * 
	 * @param url
	 */
	public static HttpEntity doGetStream(String url) {
		// On success the caller owns the returned entity and must consume or close it to free the
		// connection.
		HttpEntity entity = null;
		HttpResponse response = null;
		HttpClient httpClient = CustomHttpClient.getHttpClient();
		HttpGet get = new HttpGet(url);
		try {
			response = httpClient.execute(get);
		} catch (IOException e) {
			throw CustomHttpClient.<RuntimeException> rethrowUnchecked(e);
		}
		if (response != null) {
			HttpEntity responseEntity = response.getEntity();
			if (responseEntity != null
					&& 200 == response.getStatusLine().getStatusCode()) {
				entity = responseEntity;
			} else if (responseEntity != null) {
				try {
					responseEntity.consumeContent();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return entity;
	}

	public static String doPost(String url, List<BasicNameValuePair> params) {
		String result = null;
		HttpPost post = null;
		HttpResponse response = null;
		HttpEntity entity = null;
		HttpClient httpClient = CustomHttpClient.getHttpClient();
		try {
			post = new HttpPost(url);
			// Parameters are sent as a UTF-8 application/x-www-form-urlencoded body.
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			response = httpClient.execute(post);
			if (response != null) {
				entity = response.getEntity();
				if (entity != null
						&& 200 == response.getStatusLine().getStatusCode()) {
					result = EntityUtils.toString(entity);
				}
			}
		} catch (IOException e) {
			throw CustomHttpClient.<RuntimeException> rethrowUnchecked(e);
		} finally {
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static synchronized HttpClient getHttpClient() {
		if (null == INSTANCE) {
			// Built once with HTTP/1.1, UTF-8, expect-continue, stale checking off, and connect
			// and read timeouts of 30000 ms (30 s) each.
			HttpParams params = new BasicHttpParams();
			// 设置一些基本参数
			HttpProtocolParams.setUserAgent(params, USER_AGENT);
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setHttpElementCharset(params, HTTP.UTF_8);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			// With expect-continue, a POST waits for the server's interim response before sending
			// its body.
			HttpProtocolParams.setUseExpectContinue(params, true);

			// 超时设置
			HttpConnectionParams.setStaleCheckingEnabled(params, false);
			/* 连接超时 */
			HttpConnectionParams.setConnectionTimeout(params,
					DEFAULT_CONN_TIMEOUT);
			/* 请求超时 */
			HttpConnectionParams.setSoTimeout(params, DEFAULT_SO_TIMEOUT);

			// 设置我们的HttpClient支持HTTP和HTTPS两种模式：
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			// HTTPS on port 443 uses the default SSL socket factory with the browser-compatible
			// hostname rule.
			SSLSocketFactory sslf = SSLSocketFactory.getSocketFactory();
			sslf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			schReg.register(new Scheme("https", sslf, 443));

			// 使用线程安全的连接管理来创建HttpClient
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
					params, schReg);
			// ThreadSafeClientConnManager lets concurrent threads share this one client.
			INSTANCE = new DefaultHttpClient(conMgr, params);
		}
		return INSTANCE;
	}

	// 将受检异常原样抛给调用方，而不在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(
			Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original exception is thrown unchanged; the
		// RuntimeException return type lets callers write "throw rethrowUnchecked(e)" so the
		// compiler sees the branch end.
		throw (T) thrown;
	}

}

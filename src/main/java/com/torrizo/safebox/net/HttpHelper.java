/*
 * Runs GET and POST calls through one shared Apache HttpClient, which getClient builds once and
 * then reuses. Its thread-safe connection manager lets calls from many threads share that client.
 * The methods that return a String read the body only on status 200 and otherwise return null, and
 * they consume the reply in a finally block so its pooled connection is freed. The methods that
 * return an entity hand a 200 body to the caller undrained, and that connection stays busy until
 * the caller consumes it.
 */
package com.torrizo.safebox.net;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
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
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HttpHelper {
	
	/**
	 * Built lazily by getClient under the class lock, and read only through that method.
	 */
	private static HttpClient client = null;
	
	/**
	 * IOException from execute reaches the caller; a reply with no body, or with a status other
	 * than 200, yields null.
	 */
	public static String fetchString(String url) throws IOException {
		String result = null;
		HttpClient client = getClient();	
		HttpEntity entity = null;
		try {
			HttpGet httpget = new HttpGet(url);
			HttpResponse response = client.execute(httpget);
			if (response != null) {
				entity = response.getEntity();
				if (entity != null) {
					final int statusCode = response.getStatusLine().getStatusCode();
					if (HttpStatus.SC_OK == statusCode) {
						result = EntityUtils.toString(entity);
					}
				}
			}
		}
		finally {
			if (entity != null) {
				try {
					entity.consumeContent();
				}
				catch(Exception ignored) {
					ignored.printStackTrace();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * The request is given to pEntity before execute, so the listener receives it with each
	 * progress call and can abort it mid-upload. Every exception is caught, so a failure, an abort
	 * or a non-200 status all return null.
	 */
	public static String postWithProgress(String url, ProgressEntity pEntity) {
		String result = null;
		HttpClient client = getClient();	
		HttpEntity entity = null;
		try {
			HttpPost httpPost = new HttpPost(url);
			pEntity.setRequest(httpPost);
			httpPost.setEntity(pEntity);
			HttpResponse response = client.execute(httpPost);
			if (response != null) {
				entity = response.getEntity();
				if (entity != null) {
					final int statusCode = response.getStatusLine().getStatusCode();
					if (HttpStatus.SC_OK == statusCode) {
						result = EntityUtils.toString(entity);
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (entity != null) {
				try {
					entity.consumeContent();
				}
				catch(Exception ignored) {
					ignored.printStackTrace();
				}
			}
		}
		
		return result;
	}
	
	
	/**
	 * Sends formparams as a UTF-8 urlencoded body and returns the reply text only on 200, else
	 * null; IOException from execute reaches the caller.
	 */
	public static String postForm(String url, List<NameValuePair> formparams) throws IOException {
		String result = null;
		HttpClient client = getClient();	
		HttpEntity entity = null;
		try {
			HttpPost httpPost = new HttpPost(url);
			UrlEncodedFormEntity ueEntity = new UrlEncodedFormEntity(formparams, HTTP.UTF_8);
			httpPost.setEntity(ueEntity);
			HttpResponse response = client.execute(httpPost);
			if (response != null) {
				entity = response.getEntity();
				if (entity != null) {
					final int statusCode = response.getStatusLine().getStatusCode();
					if (HttpStatus.SC_OK == statusCode) {
						result = EntityUtils.toString(entity);
					}
				}
			}
		}
		finally {
			if (entity != null) {
				try {
					entity.consumeContent();
				}
				catch(Exception ignored) {
					ignored.printStackTrace();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * On 200 the caller owns the returned entity and must consume it to free the connection. Any
	 * other reply is consumed here.
	 */
	public static HttpEntity getEntity(final String url, final AbortableRequest abort) throws IOException {
		HttpEntity ret = null;
		HttpClient client = getClient();	
		HttpGet httpget = new HttpGet(url);
		// Registering before execute lets another thread abort the request while it is still
		// connecting or waiting for the reply.
		if (abort != null) abort.setRequest(httpget);
		HttpResponse response = client.execute(httpget);
		if (response != null) {
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				final int statusCode = response.getStatusLine().getStatusCode();
				if (HttpStatus.SC_OK == statusCode) {
					ret = entity;				
				} else {
					entity.consumeContent();
				}
			}
		}
		return ret;
	}
	
	/**
	 * Synchronized so that two threads racing on the first call build only one client.
	 */
	private synchronized static HttpClient getClient() {		
		if (client == null) {
			final HttpParams hp = new BasicHttpParams();

			HttpProtocolParams.setUserAgent(hp, "Mozilla/5.0 (Linux; Android SAMPLECO LTD.; SAMPLECO Android Build/JRO03D) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166  Safari/535.19");
			HttpProtocolParams.setVersion(hp, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setHttpElementCharset(hp, HTTP.UTF_8);
			HttpProtocolParams.setContentCharset(hp, HTTP.UTF_8);
			// With expect-continue, a POST sends its headers first and waits for the server's 100
			// reply before the body, so a rejected request need not upload it.
			HttpProtocolParams.setUseExpectContinue(hp, true);

			// Pooled connections are not probed before reuse, which skips a blocking check on each
			// request.
			HttpConnectionParams.setStaleCheckingEnabled(hp, false);
			// 30 * 1000 = 30000 ms: connecting, and each blocking read, may wait up to 30 seconds
			// before timing out.
			HttpConnectionParams.setConnectionTimeout(hp, 30 * 1000);
			HttpConnectionParams.setSoTimeout(hp, 30 * 1000);

			final SchemeRegistry schemes = new SchemeRegistry();
			schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			// platform trust store and hostname checking
			final SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			// Browser-compatible checking lets a wildcard such as *.example.com match names at any
			// subdomain depth, e.g. a.b.example.com.
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			schemes.register(new Scheme("https", sf, 443));

			// Pooling through this manager is what lets the single client serve several threads at
			// once.
			final ClientConnectionManager cm = new ThreadSafeClientConnManager(hp, schemes);
			client = new DefaultHttpClient(cm, hp);
		}
		return client;
	}
	
	/**
	 * Works like getEntity without an abort hook: on 200 the caller owns the unconsumed entity and
	 * must consume it, and other statuses are consumed here and give null.
	 */
	public static HttpEntity fetchEntity(String url) throws IOException {
		HttpEntity ret = null;
		HttpClient client = getClient();	
		HttpGet httpget = new HttpGet(url);
		HttpResponse response = client.execute(httpget);
		if (response != null) {
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				final int statusCode = response.getStatusLine().getStatusCode();
				if (HttpStatus.SC_OK == statusCode) {
					ret = entity;				
				} else {
					entity.consumeContent();
				}
			}
		}
		return ret;
	}
}

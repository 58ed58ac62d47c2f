/*
 * Receives the running total of bytes sent and the request carrying them.
 */
package com.torrizo.safebox.net;

import org.apache.http.client.methods.HttpRequestBase;

public interface ProgressListener {
	public void onProgress(final long transferred, HttpRequestBase request);
}

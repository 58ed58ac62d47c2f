/*
 * Turns byte counts from a ProgressEntity upload into Handler progress messages, aborting instead
 * when the caller has cancelled.
 */
package com.torrizo.safebox.cloudbackup;

import android.os.Handler;
import android.os.Message;

import com.torrizo.safebox.net.AbortableRequest;
import com.torrizo.safebox.net.ProgressListener;

import java.util.List;

import org.apache.http.client.methods.HttpRequestBase;

final class UploadProgressListener implements ProgressListener {
	final AbortableRequest callback;
	final Handler handler;
	final List cards;
	final long totalBytes;

	UploadProgressListener(AbortableRequest request, Handler handler, List cards, long totalBytes) {
		this.callback = request;
		this.handler = handler;
		this.cards = cards;
		this.totalBytes = totalBytes;
	}

	@Override
	public final void onProgress(long writtenBytes, HttpRequestBase request) {
		// The request is stored on the callback on every call, before the cancel check runs.
		callback.setRequest(request);
		if (callback.isCancelled()) {
			callback.abort();
		} else {
			// progress update: what 2, arg1 the card count, obj the uploaded fraction
			Message msg = handler.obtainMessage(2);
			msg.arg1 = cards.size();
			// Float division gives the fraction sent, e.g. 300 of 1200 bytes sends 0.25.
			msg.obj = writtenBytes * 1.0F / totalBytes;
			handler.sendMessage(msg);
		}
	}
}

/*
 * Wraps an outgoing request body so that its writes pass through a ProgressOutputStream, which
 * reports running byte counts to the listener together with the request set here.
 */
package com.torrizo.safebox.net;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.HttpEntityWrapper;

public final class ProgressEntity extends HttpEntityWrapper {
	
	private final ProgressListener listener;
	HttpRequestBase request = null;
		
	public ProgressEntity(final HttpEntity wrapped, final ProgressListener listener) {
		super(wrapped);
		this.listener = listener;
	}
	
	final public void setRequest(HttpRequestBase request) {
		this.request = request;
	}
	
	@Override
	public final void writeTo(final OutputStream out) throws IOException {
		// A stream that is already counting is used as is, so nested wrapping does not count the
		// same bytes twice.
		wrappedEntity.writeTo(out instanceof ProgressOutputStream ? out : new ProgressOutputStream(this, out, listener));
	}
}

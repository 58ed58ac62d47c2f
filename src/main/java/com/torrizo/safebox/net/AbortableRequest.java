/*
 * Lets one thread abort an HTTP request that another thread is running, and carries a cancel flag
 * that callers check on their own.
 */
package com.torrizo.safebox.net;

import org.apache.http.client.methods.HttpRequestBase;

public final class AbortableRequest {
	
	private volatile boolean cancelled = false;
	private volatile HttpRequestBase request = null;
	
	public AbortableRequest() {	
	}
	
	final public void setRequest(HttpRequestBase request) {
		this.request = request;
	}

	final public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Returns false when no request has been set yet or when its abort throws; setting the cancel
	 * flag never calls this.
	 */
	public final synchronized boolean abort() {
		boolean ret = false;
		if (request != null) {
			try {
				request.abort();
				ret = true;
			}
			catch(Exception ignored) {
					//ignored
			}
		}
		return ret;
	}
}

/*
 * Handler base class that passes each message to processMessage until disable() is called; after
 * that, any message still delivered is dropped.
 */
package com.torrizo.safebox.widget;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

public abstract class SafeHandler extends Handler {
	private boolean disabled;
	final Vector queue;

	public SafeHandler() {
		queue = new Vector();
	}

	protected abstract void processMessage(Message message);

	public final void handleMessage(Message message) {
		if (!disabled)
			processMessage(message);
	}

	/**
	 * One-way: nothing in this class sets the flag back to false.
	 */
	public final void disable() {
		disabled = true;
	}
}

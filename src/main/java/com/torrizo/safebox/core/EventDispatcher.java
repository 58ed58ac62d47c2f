/*
 * Keeps a listener list guarded by its own monitor and delivers each event by posting an
 * EventRunnable to the main looper. Delivery is therefore always asynchronous and on the main
 * thread, even when dispatched from it. dispatch and onEvent are aliases of dispatchEvent, and
 * clear is an alias of clearListeners.
 */
package com.torrizo.safebox.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher {
	/**
	 * Static but reassigned by every constructor; each value targets the main looper.
	 */
	private static Handler mainHandler;
	List listeners;

	public EventDispatcher() {
		mainHandler = new Handler(Looper.getMainLooper());
		listeners = new ArrayList();
	}

	public final void clearListeners() {
		synchronized (listeners) {
			listeners.clear();
		}
	}

	public final void dispatchEvent(int eventCode, Bundle data, Object eventData) {
		Runnable runnable = new EventRunnable(this, eventCode, data, eventData);
		mainHandler.post(runnable);
	}

	public final void clear() {
		clearListeners();
	}

	public final void onEvent(int eventCode, Bundle data, Object eventData) {
		dispatchEvent(eventCode, data, eventData);
	}

	public final void dispatch(int eventCode, Bundle data, Object eventData) {
		dispatchEvent(eventCode, data, eventData);
	}

	public final void addListener(EventListener eventListener) {
		synchronized (listeners) {
			listeners.add(eventListener);
		}
	}

	public final void removeListener(EventListener eventListener) {
		synchronized (listeners) {
			listeners.remove(eventListener);
		}
	}
}

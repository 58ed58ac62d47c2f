package com.torrizo.safebox.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

final class EventRunnable implements Runnable {
	final EventDispatcher dispatcher;
	final int eventCode;
	final Bundle data;
	final Object payload;

	EventRunnable(EventDispatcher dispatcher, int eventCode, Bundle data,
			Object payload) {
		this.dispatcher = dispatcher;
		this.eventCode = eventCode;
		this.data = data;
		this.payload = payload;
	}

	public final void run() {
		// A copy taken under the lock that add and remove take, so listeners may change meanwhile.
		List<EventListener> listeners;
		synchronized (dispatcher.listeners) {
			listeners = new ArrayList<EventListener>(dispatcher.listeners);
		}
		for (EventListener listener : listeners) {
			listener.onEvent(eventCode, data, payload);
		}
	}
}

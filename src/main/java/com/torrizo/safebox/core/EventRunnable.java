package com.torrizo.safebox.core;

import android.os.Bundle;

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
		// Listeners must not add or remove listeners inside onEvent. The list is iterated directly
		// without the lock, so doing so would throw ConcurrentModificationException.
		List<EventListener> listeners = (List<EventListener>) dispatcher.listeners;
		for (EventListener listener : listeners) {
			listener.onEvent(eventCode, data, payload);
		}
	}
}

package com.torrizo.safebox.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Names the pool threads of BackgroundTask; they never keep the process alive
final class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger(1);

	public final Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable, "BackgroundTask #" + count.getAndIncrement());
		thread.setDaemon(true);
		return thread;
	}
}

package com.torrizo.safebox.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Names the pool threads of BackgroundTask
final class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger(1);

	public final Thread newThread(Runnable runnable) {
		return new Thread(runnable, "BackgroundTask #" + count.getAndIncrement());
	}
}

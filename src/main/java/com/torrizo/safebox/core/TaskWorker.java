package com.torrizo.safebox.core;

import android.os.Process;

// 在工作线程中调用runInBackground()
final class TaskWorker extends WorkerCallable {
	final BackgroundTask owner;

	TaskWorker(BackgroundTask owner) {
		this.owner = owner;
	}

	public final Object call() {
		// Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, which keeps work below the UI thread.
		Process.setThreadPriority(10);
		return owner.runInBackground(arguments);
	}
}

package com.torrizo.safebox.core;

import android.os.Process;

// 在工作线程中调用runInBackground()
final class TaskWorker extends WorkerCallable {
	final BackgroundTask owner;

	TaskWorker(BackgroundTask owner) {
		this.owner = owner;
	}

	public final Object call() {
		// Background priority keeps work below the UI thread.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return owner.runInBackground(arguments);
	}
}

/*
 * Message payload pairing a task with its result array for the handler.
 */
package com.torrizo.safebox.core;

final class TaskResult {
	final BackgroundTask task;
	final Object[] data;

	TaskResult(BackgroundTask backgroundTask, Object... data) {
		this.task = backgroundTask;
		this.data = data;
	}
}

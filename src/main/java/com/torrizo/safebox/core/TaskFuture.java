/*
 * When the work finishes, fails or is cancelled, done runs on the thread that completed it and
 * posts the outcome to the task handler; an interrupted get falls through and posts a null result
 * as what 1.
 */
package com.torrizo.safebox.core;

import android.os.Message;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

// 在runInBackground()方法执行完成之后调用
final class TaskFuture extends FutureTask {
	final BackgroundTask owner;

	TaskFuture(BackgroundTask backgroundTask, Callable callable) {
		super(callable);
		this.owner = backgroundTask;
	}

	protected final void done() {
		Object result = null;
		try {
			result = get();
		} catch (InterruptedException e) {
			Log.w("AsyncTask", e);
		} catch (ExecutionException e) {
			// A failure in runInBackground is rethrown on the completing thread, so no message is
			// sent, neither callback runs and the status stays RUNNING.
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			// A literal null passed to the varargs constructor leaves data itself null, which is
			// fine because case 3 reads no data.
			TaskResult messageBody = new TaskResult(owner, null);
			Message message = BackgroundTask.internalHandler.obtainMessage(3, messageBody);
			message.sendToTarget();
			return;
		} catch (Throwable t) {
			throw new RuntimeException("An error occured while executing doInBackground()", t);
		}

		TaskResult messageBody = new TaskResult(owner, result);
		Message message = BackgroundTask.internalHandler.obtainMessage(1, messageBody);
		message.sendToTarget();
	}
}

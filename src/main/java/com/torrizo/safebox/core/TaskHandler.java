package com.torrizo.safebox.core;

import android.os.Handler;
import android.os.Message;

final class TaskHandler extends Handler {
	private TaskHandler() {
	}

	TaskHandler(byte unused) {
		this();
	}

	public final void handleMessage(Message msg) {
		TaskResult result = (TaskResult) msg.obj;
		switch (msg.what) {
		case 1:
			// A cancel that lands after completion still delivers null here. FINISHED is set only
			// in this branch, so cancelled tasks never reach it.
			result.task.onResultReceived(result.task.taskFuture.isCancelled() ? null : result.data[0]);
			result.task.status = TaskStatus.FINISHED;
			break;
        case 2:
            result.task.onProgress();
            break;
		case 3:
			result.task.onCancelled();
			break;
		}
	}
}

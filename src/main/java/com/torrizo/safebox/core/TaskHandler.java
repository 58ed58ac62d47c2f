package com.torrizo.safebox.core;

import android.os.Handler;
import android.os.Message;

final class TaskHandler extends Handler {
	TaskHandler() {
	}

	public final void handleMessage(Message msg) {
		TaskResult result = (TaskResult) msg.obj;
		switch (msg.what) {
		case 1:
			// A cancel that lands after completion still delivers null here. A cancel before
			// completion comes as what 3, which also sets FINISHED.
			result.task.onResultReceived(result.task.taskFuture.isCancelled() ? null : result.data[0]);
			result.task.status = TaskStatus.FINISHED;
			break;
        case 2:
            result.task.onProgress();
            break;
		case 3:
			result.task.onCancelled();
			result.task.status = TaskStatus.FINISHED;
			break;
		}
	}
}

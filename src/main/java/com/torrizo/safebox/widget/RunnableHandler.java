package com.torrizo.safebox.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler for UiPoster: runs the Runnable that each what == 1000 message carries in
 * obj.
 */
final class RunnableHandler extends Handler {
	RunnableHandler(byte b) {
		super(Looper.getMainLooper());
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1000)
			((Runnable) message.obj).run();
	}
}

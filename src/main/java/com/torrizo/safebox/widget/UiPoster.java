/*
 * Posts a runnable to a shared static RunnableHandler as a what-1000 message, delayed by about one
 * frame.
 */
package com.torrizo.safebox.widget;

import android.os.Handler;
import android.os.Message;

final class UiPoster {
    private static final Handler handler;
    
    static {
        handler = new RunnableHandler((byte) 0);
    }

    public static void post(Runnable task) {
        Message message = new Message();
        message.what = 1000;
        message.obj = task;
        // 1000 / 60 is integer division, giving 16 ms rather than 16.67.
        handler.sendMessageDelayed(message, 1000 / 60);
    }
}

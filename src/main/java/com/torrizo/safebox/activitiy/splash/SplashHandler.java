package com.torrizo.safebox.activitiy.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torrizo.safebox.activitiy.main.MainActivity;

/**
 * 闪屏停留结束后（消息 1）进入主界面
 */
final class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}

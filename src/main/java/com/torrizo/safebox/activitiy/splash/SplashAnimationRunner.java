/*
 * A Runnable that SplashActivity posts to start the given animation on its splash indicator view;
 * it reads splashView when it runs, so that field must already be set.
 */
package com.torrizo.safebox.activitiy.splash;

import android.view.animation.AnimationSet;

/**
 * 播放闪屏动画 用于启动页动画播放
 */
final class SplashAnimationRunner implements Runnable {

    final SplashActivity activity;

    final AnimationSet animation;

    SplashAnimationRunner(SplashActivity activity, AnimationSet animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        activity.splashView.startAnimation(animation);
    }
}

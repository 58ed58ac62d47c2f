package com.torrizo.safebox.fragment.tabfour;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listens to the sync icon's shake. The shake repeats until the task clears it, so nothing is
 * done on its steps.
 */
final class ShakeAnimationListener implements Animation.AnimationListener {

    final BackupFragment fragment;

    final View view;

    ShakeAnimationListener(BackupFragment fragment, View view) {
        super();
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
}

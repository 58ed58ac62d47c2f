package com.torrizo.safebox.fragment.tabfour;

/**
 * Runs after a cancelled restore: the sync icon stops and turns back upright.
 */
final class RestoreCancelledRunnable implements Runnable {

    final BackupFragment fragment;

    RestoreCancelledRunnable(BackupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.syncIcon.clearAnimation();
        fragment.syncIcon.setRotation(0);
    }
}

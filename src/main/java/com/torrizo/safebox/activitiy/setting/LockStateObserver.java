/*
 * Listener that AppLockManager registers on the session dispatcher. On event 1, sent when the user
 * leaves the unlock screen by pressing back twice, it clears the session flag so onEnterBackground
 * skips its work; other events are ignored.
 */
package com.torrizo.safebox.activitiy.setting;

import android.os.Bundle;

import com.torrizo.safebox.core.EventListener;
import com.torrizo.safebox.core.UserSession;

final class LockStateObserver implements EventListener {
    final AppLockManager manager;

    LockStateObserver(AppLockManager appLockManager) {
        this.manager = appLockManager;
    }

    @Override
    public final void onEvent(int fromId, Bundle data, Object param) {
        if (fromId == 1) {
            UserSession.getInstance().setDebugMode(false);
        }
    }
}

/*
 * Decides when to put the gesture-password screen in front of the app, and sets up the per-session
 * token. initSession reuses the stored random UUID, or replaces it when it is missing or its
 * active time is over an hour old, and records the network type. startSession sets the session
 * flag and registers a LockStateObserver on the session dispatcher; endSession removes it, so the
 * two should be called in pairs. onEnterBackground disables the manager and stamps the time once
 * the app's process is no longer in the foreground. onAppForeground re-enables it and shows the
 * lock after at least ten seconds away.
 */
package com.torrizo.safebox.activitiy.setting;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torrizo.safebox.core.EventListener;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.data.CommonPrefs;
import com.torrizo.safebox.util.AppUtils;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class AppLockManager {
    private Context context;
    /**
     * False once the app has been seen leaving the foreground; onAppForeground acts only on the
     * change back to true.
     */
    protected boolean enabled;
    private EventListener lockListener;

    public AppLockManager(Context ctx) {
        this.enabled = true;
        this.lockListener = new LockStateObserver(this);
        this.context = ctx;
    }

    private void showLockIfNeeded() {
        // The lock appears only when a gesture pattern is stored and the app-open lock switch is
        // on; func_type 3 starts GesturePwdActivity in its unlock mode.
        if (!AppUtils.isBlank(AccountPrefs.getGesturePwd(this.context)) && AccountPrefs.isOpenAppGesturePwd(this.context)) {
            Intent intent = new Intent();
            intent.setClass(this.context, GesturePwdActivity.class);
            intent.putExtra("func_type", 3);
            this.context.startActivity(intent);
        }
    }

    public final void onEnterBackground() {
        // Runs only while the session flag is set. startSession and onAppForeground set it; this
        // method and LockStateObserver clear it.
        if (UserSession.getInstance().isDebugMode()) {
            Context context = this.context;
            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService("activity");
            String pkgName = context.getApplicationContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
            boolean foreground = false;
            if (procList != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = procList.iterator();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo pi = iterator.next();
                    // A null process list, or no process named after the package with foreground
                    // importance, counts as not in the foreground.
                    if (pi.processName.equals(pkgName) && pi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        foreground = true;
                        break;
                    }
                }
            }
            // Clearing the flag makes repeat calls do nothing until the app returns. The timestamp
            // feeds onAppForeground's ten-second check, and the stored active time feeds
            // initSession's one-hour check.
            if (!foreground) {
                this.enabled = false;
                UserSession.getInstance().setDebugMode(false);
                UserSession.getInstance().setTimestamp(System.currentTimeMillis());
                CommonPrefs.setActiveTime(this.context, System.currentTimeMillis());
            }
        }
    }

    public final void startSession(boolean isMainActivity) {
        UserSession.getInstance().setDebugMode(true);
        UserSession.getInstance().getDispatcher().addListener(this.lockListener);
        if (isMainActivity) {
            showLockIfNeeded();
        }
    }

    public final void initSession() {
        String strUUID = CommonPrefs.getRandomUuid(this.context);
        long activeTime = CommonPrefs.getActiveTime(this.context);
        long rightnow = System.currentTimeMillis();
        // 3600000 ms is one hour. For example, an active time stored 70 minutes ago gives 4200000
        // > 3600000, so a new UUID replaces the token; a blank stored UUID also forces a new one.
        if (AppUtils.isBlank(strUUID) || rightnow - activeTime > 3600000) {
            CommonPrefs.setActiveTime(this.context, rightnow);
            strUUID = UUID.randomUUID().toString();
            CommonPrefs.setRandomUuid(this.context, strUUID);
        }
        UserSession.getInstance().setToken(strUUID);
        UserSession session = UserSession.getInstance();
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService("connectivity");
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Type 1 is ConnectivityManager.TYPE_WIFI, so the network type is 1 on Wi-Fi and 0
        // otherwise, including when there is no active network.
        session.setNetworkType(netInfo != null && netInfo.getType() == 1 ? 1 : 0);
    }

    public final void onAppForeground(boolean isMainActivity) {
        UserSession.getInstance().setDebugMode(true);
        if (!this.enabled) {
            this.enabled = true;
            // Example: leaving at t and returning at t+9000 ms shows no lock; returning at t+10000
            // ms shows it, but only when called from the main activity.
            if (System.currentTimeMillis() - UserSession.getInstance().getTimestamp() >= 10000 && isMainActivity) {
                showLockIfNeeded();
            }
        }
    }

    public final void endSession() {
        UserSession.getInstance().getDispatcher().removeListener(this.lockListener);
    }
}

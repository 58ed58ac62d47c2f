/*
 * Sets up process-wide state at app start: registers a receiver for screen on/off broadcasts,
 * reuses or renews a session token, and fills the UserSession singleton with the token, device id,
 * channel and version name. It then initialises the image loader with an unlimited disk cache
 * under safebox/photo. On screen-on the receiver reads the gesture settings from AccountPrefs each
 * time, so changes take effect without registering it again.
 */
package com.torrizo.safebox;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torrizo.safebox.activitiy.setting.GesturePwdActivity;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.data.CommonPrefs;
import com.torrizo.safebox.util.AppUtils;

import java.io.File;
import java.util.UUID;

public class SafeBoxApplication extends Application {

    public static final String TAG = SafeBoxApplication.class.getSimpleName();
    private ScreenActionReceiver screenReceiver;

    // 亮屏时，若已设置并开启了手势密码，则弹出手势密码验证页
    public class ScreenActionReceiver extends BroadcastReceiver {

        /**
         * Kept so the receiver can read prefs through the application context and start the
         * activity from it.
         */
        final SafeBoxApplication application;

        public ScreenActionReceiver(SafeBoxApplication application) {
            this.application = application;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(Intent.ACTION_SCREEN_OFF)) {

            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                // Both checks must pass: a stored gesture password that is not blank, and the
                // app-level gesture switch turned on. Either one alone does nothing.
                if (!AppUtils.isBlank(AccountPrefs.getGesturePwd(application.getApplicationContext()))
                        && AccountPrefs.isOpenAppGesturePwd(application.getApplicationContext())) {

                    // The gesture page is launched only when the session reports debug mode.
                    // Otherwise screen-on passes with no effect.
                    if (UserSession.getInstance().isDebugMode()) {
                        Intent gestureLogin = new Intent();
                        gestureLogin.setClass(context, GesturePwdActivity.class);
                        // NEW_TASK is needed because the activity is started from the application,
                        // not from an Activity.
                        gestureLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        gestureLogin.putExtra("func_type", 3);
                        application.startActivity(gestureLogin);
                    }

                }
            }
        }

    }

    public void onCreate() {
        super.onCreate();

        // The receiver is built and registered only once per application instance.
        if (screenReceiver == null) {
            // 注册屏幕亮灭变化的Receiver
            screenReceiver = new ScreenActionReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            // Registered in code because screen on/off broadcasts reach only receivers registered
            // at runtime, not ones declared in the manifest.
            this.registerReceiver(screenReceiver, filter);
        }

        Context mContext = getApplicationContext();
        String randomUuid = CommonPrefs.getRandomUuid(this);
        long lastActiveTime = CommonPrefs.getActiveTime(this);
        long now = System.currentTimeMillis();
        // The token is renewed when none is stored or more than 1,800,000 ms (30 minutes) have
        // passed since the stored active time. Example: stored at t, a restart at t+20 min keeps
        // the old UUID, while one at t+31 min gets a new one. The active time is written only on
        // renewal, so the 30 minutes count from when the token was made, not from the last launch.
        if (AppUtils.isBlank(randomUuid) || now - lastActiveTime > 1800000L) {
            CommonPrefs.setActiveTime(this, now);
            randomUuid = UUID.randomUUID().toString();
            CommonPrefs.setRandomUuid(this, randomUuid);
        }
        // Runs on every start, whether the token was reused or renewed.
        UserSession.getInstance().setToken(randomUuid);
        String deviceId = AppUtils.getDeviceId(this);
        UserSession.getInstance().setDeviceId(deviceId);
        String channelId = AppUtils.getChannelId(this);
        String versionName = AppUtils.getVersionName(this);
        UserSession.getInstance().setChannelId(channelId);
        UserSession.getInstance().setVersionName(versionName);

        // 初始化图片加载配置，缓存目录为 safebox/photo
        mContext = SafeBoxApplication.this.getApplicationContext();
        // Disk-cache location: the safebox subdirectory from AppUtils, then photo inside it.
        File cacheDir = AppUtils.getSafeboxSubDir(mContext, "safebox");
        File thumbnailDir = new File(cacheDir, "photo");
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext)
                .denyCacheImageMultipleSizesInMemory()
                .writeDebugLogs()
                .diskCache(
                        new UnlimitedDiskCache(thumbnailDir, null,
                                new IdentityKeyMapper(this))).build();
        // ImageLoader must be initialised before any image is loaded, so this happens once during
        // startup.
        ImageLoader.getInstance().init(configuration);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

}

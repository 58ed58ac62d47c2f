/*
 * Shows a launch screen that fades the splash indicator from 0.8 to full opacity over two seconds
 * and schedules message 1 on a SplashHandler. The delay is 4000 ms on the first launch and 2000 ms
 * afterwards. The first launch is tracked by a "first_open" flag in the "common" preferences.
 * onDestroy removes the pending message, and onResume and onPause report page and session timing
 * to MobclickAgent.
 */
package com.torrizo.safebox.activitiy.splash;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseActivity;
import com.torrizo.safebox.data.PrefsUtil;

public class SplashActivity extends BaseActivity {

    View splashView;

    private SplashHandler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        markNavigating();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Automatic per-activity duration tracking is switched off, so page timing comes only from
        // the onPageStart and onPageEnd pairs in onResume and onPause.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);

        splashView = findViewById(R.id.splash_indicator);
        // 构造图标动画效果
        AnimationSet set = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1.0f);
        alphaAnimation.setDuration(2000);
        set.addAnimation(alphaAnimation);

        // Filling before and after holds the view at 0.8 alpha before the fade starts and at 1.0
        // after it ends, instead of snapping back to its own alpha.
        set.setFillBefore(true);
        set.setFillAfter(true);
        // 播放动画
        splashView.post(new SplashAnimationRunner(this, set));

        handler = new SplashHandler(this);

        // The default of true applies only while the key has never been written. The flag is
        // cleared at once, so every later launch reads false.
        boolean first = PrefsUtil.getBoolean(this, "common", "first_open", true);
        if (first) {
            PrefsUtil.putBoolean(this, "common", "first_open", false);
        }

        // 如果是第一次打开，停留更长时间
        if (!first) {
            handler.sendEmptyMessageDelayed(1, 2000);
        } else {
            handler.sendEmptyMessageDelayed(1, 4000);
        }

    }

    @Override
    public final void onEvent(int what, Bundle bundle, Object result) {
        super.onEvent(what, bundle, result);

    }

    @Override
    public final void onPageShown() {

    }

    @Override
    public final void onPageHidden() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops message 1 if it is still pending, so the handler does not act after the activity
        // is gone, e.g. when the user leaves during the 2 to 4 second wait.
        this.handler.removeMessages(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u95ea\u5c4f\u754c\u9762");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u95ea\u5c4f\u754c\u9762");
        MobclickAgent.onResume(this);
    }

}

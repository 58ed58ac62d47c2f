/*
 * Restores the saved login from the database into the shared UserSession on every create, turns
 * debug mode on, registers the activity with the session's event dispatcher and starts an
 * AppLockManager session, which onDestroy ends after unregistering. onStop, onRestart and onResume
 * pass background, foreground and re-init calls on to the lock manager. Analytics page start and
 * end are reported only for a non-blank pageName, while pause and resume are always reported.
 * Subclasses supply onClick, onPageShown and onPageHidden.
 */
package com.torrizo.safebox.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.safebox.activitiy.setting.AppLockManager;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.db.provider.DatabaseProvider;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.widget.TitleLayout;

public abstract class BaseActivity extends Activity implements View.OnClickListener,
        PageLifecycle {

    /**
     * Starts true, is cleared by markNavigating and is set again in onResume, so onCreate and
     * onRestart pass false to the lock manager only when markNavigating ran since the last resume.
     */
    private boolean resumed = true;
    private AppLockManager lockManager;
    public TitleLayout titleLayout;

    protected String pageName = "";

    @Override
    public void onEvent(int eventCode, Bundle data, Object eventData) {
        // Codes other than 1 and 3 are ignored; both listed codes clear debug mode, and only 3
        // also closes the activity.
        switch (eventCode) {
            case 1:
                // 重置debugmode
                UserSession.getInstance().setDebugMode(false);
                break;
            case 3:
                UserSession.getInstance().setDebugMode(false);
                finish();
                break;
        }
    }

    public final void markNavigating() {
        resumed = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pageName is read before super.onCreate, so a subclass must set it in a field initializer
        // or constructor; assigning it later in its own onCreate comes too late for onPageStart.
        if (!AppUtils.isBlank(pageName)) {
            MobclickAgent.onPageStart(pageName);
        }

        super.onCreate(savedInstanceState);

        // 从数据库恢复登录信息
        DatabaseProvider provider = DatabaseProvider.getInstance(getApplicationContext());
        LoginInfo userInfo = UserApi.parseUserInfo(provider);
        UserSession.getInstance().setLoginModel(userInfo);
        UserSession.getInstance().setDebugMode(true);

        // 注册监听器
        UserSession.getInstance().getDispatcher().addListener(this);

        this.lockManager = new AppLockManager(this);
        this.lockManager.startSession(this.resumed);
    }

    @Override
    protected void onDestroy() {
        if (!AppUtils.isBlank(pageName)) {
            MobclickAgent.onPageEnd(pageName);
        }

        super.onDestroy();

        // 移除监听器
        UserSession.getInstance().getDispatcher().removeListener(this);

        if (lockManager != null) {
            lockManager.endSession();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟 统计代码 begin
        MobclickAgent.onPause(this);
        // 友盟 统计代码 end
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (lockManager != null) {
            lockManager.onAppForeground(this.resumed);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟 统计代码 begin
        MobclickAgent.onResume(this);
        // 友盟 统计代码 end
        this.resumed = true;

        if (lockManager != null) {
            lockManager.initSession();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lockManager != null) {
            lockManager.onEnterBackground();
        }
    }

}

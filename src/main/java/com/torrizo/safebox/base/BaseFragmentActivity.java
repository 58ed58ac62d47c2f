/*
 * FragmentActivity counterpart of BaseActivity: each create restores the saved login into
 * UserSession, registers with the session's event dispatcher and starts an AppLockManager session,
 * which onDestroy ends after unregistering. Stop, restart and resume pass background, foreground
 * and re-init calls on to the lock manager. Unlike BaseActivity it never turns debug mode on, and
 * events 1 and 3 both clear debug mode and finish the activity.
 */
package com.torrizo.safebox.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.safebox.activitiy.setting.AppLockManager;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.db.provider.DatabaseProvider;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.cloudbackup.UserApi;

public abstract class BaseFragmentActivity extends FragmentActivity implements
        View.OnClickListener, PageLifecycle {
    
    protected String pageName = "";

    /**
     * Passed to the lock manager at create and restart; onResume always sets it back to true, so a
     * false value only reaches onRestart if setSettingsEnabled(false) ran after the last resume.
     */
    private boolean settingsEnabled = true;

    public AppLockManager lockManager;
    
    public BaseFragmentActivity() {
    }

    @Override
    public void onEvent(int eventCode, Bundle data, Object eventData) {
        switch (eventCode) {
        case 1:
        	UserSession.getInstance().setDebugMode(false);
            finish();
            break;
        case 3:
            UserSession.getInstance().setDebugMode(false);
            finish();
            break;
        }
    }

    public final void setSettingsEnabled(boolean enable) {
        settingsEnabled = enable;
    }

    /**
     * Empty hooks for subclasses; nothing in this class calls them.
     */
    public void initData() {
    }

    public void initView() {
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Read before super.onCreate, so pageName must be set by a field initializer or
        // constructor to be reported.
        if (!AppUtils.isBlank(pageName)) {
            MobclickAgent.onPageStart(pageName);
        }
        
        super.onCreate(savedInstanceState);
        
        // 从数据库恢复登录信息
        DatabaseProvider provider = DatabaseProvider.getInstance(getApplicationContext());
        LoginInfo userInfo = UserApi.parseUserInfo(provider);
        UserSession.getInstance().setLoginModel(userInfo);

        UserSession.getInstance().getDispatcher().addListener(this);

        this.lockManager = new AppLockManager(this);
        this.lockManager.startSession(this.settingsEnabled);
    }

    @Override
    protected void onDestroy() {
        if (!AppUtils.isBlank(pageName)) {
            MobclickAgent.onPageEnd(pageName); 
        }
        super.onDestroy();

        UserSession.getInstance().getDispatcher().removeListener(this);

        // lockManager is public and only assigned in onCreate, hence the null guards here and in
        // the other callbacks.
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
            lockManager.onAppForeground(settingsEnabled);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟 统计代码 begin
        MobclickAgent.onResume(this);
        // 友盟 统计代码 end
        settingsEnabled = true;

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

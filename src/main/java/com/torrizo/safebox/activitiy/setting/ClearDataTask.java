/*
 * Background task that wipes user data for one of two ClearDataType reasons. onPreExecute shows a
 * progress dialog and calls the callback's onStart. runInBackground clears the session and deletes
 * stored rows. onResultReceived dismisses the dialog, calls onEnd and, for the gesture-error case,
 * dispatches event 3. setCallback must be called before execute for onStart to reach the callback.
 */
package com.torrizo.safebox.activitiy.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.data.db.provider.AccountTableUri;
import com.torrizo.safebox.data.db.provider.DataTableUri;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.util.FileUtil;

import java.io.File;

public final class ClearDataTask extends BackgroundTask {
    private Dialog progressDialog;
    private TaskCallback callback;
    private Activity activity;
    private ClearDataType clearType;

    public ClearDataTask(Activity fromActivity, ClearDataType fromClearType) {
        this.activity = fromActivity;
        this.clearType = fromClearType;
    }

    private static void clearLocalData(Context context) {
        if (context != null) {
            context.getContentResolver().delete(DataTableUri.CONTENT_URI, null, null);
        }
    }

    @Override
    protected final Object runInBackground(Object[] param) {
        // Read up front, but it only gates the GESTUTRPWDERRORTEN branch; ZHUXIAO clears data
        // whatever this flag says.
        boolean clearDataEnabled = AppUtils.isClearDataEnabled(this.activity);
        // ZHUXIAO clears only the session and the data table; account settings, account rows and
        // photos stay.
        if (this.clearType == ClearDataType.ZHUXIAO) {
            UserSession.getInstance().clearSession();
            clearLocalData(this.activity);
        } else if (this.clearType == ClearDataType.GESTUTRPWDERRORTEN && this.activity != null && clearDataEnabled) {
            UserSession.getInstance().clearSession();
            clearLocalData(this.activity);
            // With the gesture password blank and the switch off, AppLockManager.showLockIfNeeded
            // no longer shows the lock screen.
            AccountPrefs.setLastName(this.activity, "");
            AccountPrefs.setGesturePwd(this.activity, "");
            AccountPrefs.setOpenAppGesturePwd(this.activity, false);
            AccountPrefs.setClearData(this.activity, false);
            if (this.activity != null) {
                // This case also removes all account rows and the photo directory, if it exists.
                this.activity.getContentResolver().delete(AccountTableUri.CONTENT_URI, null, null);
                File photoDir = AppUtils.getPhotoDir(this.activity);
                if (photoDir != null && photoDir.exists()) {
                    FileUtil.delete(photoDir.getAbsolutePath());
                }
            }
        }
        // The task returns no result; onResultReceived does not use it.
        return null;
    }

    public final void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final void onResultReceived(Object result) {
        super.onResultReceived(result);
        try {
            // The dialog is dismissed only when it exists, the activity is set and the dialog is
            // showing; exceptions are caught so a window already gone does not stop onEnd from
            // running.
            if (!(this.progressDialog == null || this.activity == null || !this.progressDialog.isShowing())) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onEnd();
        }
        // Only the gesture-error wipe announces event 3 to the dispatcher's listeners.
        if (this.clearType != ClearDataType.GESTUTRPWDERRORTEN) {
            return;
        }
        if (this.activity != null) {
            UserSession.getInstance().getDispatcher().dispatchEvent(3, null, null);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (this.activity != null) {
            this.progressDialog = AppUtils.showProgressDialog(this.activity, 0, R.string.pwd_wipe_data_hint);
        }
        if (this.callback != null) {
            this.callback.onStart();
        }
    }
}

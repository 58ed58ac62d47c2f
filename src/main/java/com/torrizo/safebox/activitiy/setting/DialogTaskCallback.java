/*
 * TaskCallback that shows a wipe progress dialog on GesturePwdActivity when the wipe starts, then
 * dismisses it and closes the activity when it ends. The activity builds one in its constructor,
 * and PatternInputListener attaches it to the ClearDataTask it starts.
 */
package com.torrizo.safebox.activitiy.setting;

import android.app.Dialog;

import com.torrizo.safebox.R;
import com.torrizo.safebox.util.AppUtils;

final class DialogTaskCallback implements TaskCallback {
    private Dialog progressDialog;
    final GesturePwdActivity activity;

    DialogTaskCallback(GesturePwdActivity gesturePwdActivity) {
        this.activity = gesturePwdActivity;
    }

    @Override
    public final void onStart() {
        if (this.activity != null) {
            this.progressDialog = AppUtils.showProgressDialog(this.activity, 0, R.string.pwd_wipe_data_hint);
        }
    }

    @Override
    public final void onEnd() {
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            // Inside the try, so an exception while closing is logged rather than thrown back into
            // ClearDataTask.onResultReceived.
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.activity != null) {
        }
    }
}

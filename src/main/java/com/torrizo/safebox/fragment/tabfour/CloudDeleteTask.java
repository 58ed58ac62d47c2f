/*
 * Deletes the user's cloud backup storage on a background thread and reports the outcome to the
 * given handler. The report is message 1, with arg1 set to 0 on success or -1 on failure. A
 * running flag is set in onPreExecute and cleared on completion, on cancellation or by
 * markStopped, and isRunning exposes it to callers.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.torrizo.safebox.cloudbackup.CloudBackup;
import com.torrizo.safebox.data.ApiResponse;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.util.AppUtils;

/**
 * 删除云端备份的异步任务。
 *
 */
final class CloudDeleteTask extends AsyncTask<Void, Void, Integer> {

    final BackupFragment fragment;

    private boolean running = false;

    private Handler handler;

    private Activity activity;

    public CloudDeleteTask(BackupFragment fragment, Activity activity, Handler handler) {
        super();
        this.fragment = fragment;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    protected final Integer doInBackground(Void... params) {
        LoginInfo info = BackupFragment.getLoginModel();
        ApiResponse accountResult = CloudBackup.deleteStorage(info);
        // A null response or any non-zero code maps to -1.
        if (accountResult != null && accountResult.getCode() == 0) {
            return 0;
        }
        return -1;

    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        this.running = false;
    }

    @Override
    protected final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        Message msg = this.handler.obtainMessage(1);
        msg.arg1 = result;
        this.handler.sendMessage(msg);
        this.running = false;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // With no connection, a -1 message is sent at once. The task is not stopped here, so
        // onPostExecute later sends its own message 1 as well.
        if (!AppUtils.isNetworkConnected(this.fragment.getActivity())) {
            Message msg = this.handler.obtainMessage(1);
            msg.arg1 = -1;
            this.handler.sendMessage(msg);
        }
        this.running = true;
    }

    public final boolean isRunning() {
        return this.running;
    }

    /**
     * Clears the running flag only; it neither cancels the task nor aborts the delete request.
     */
    public final void markStopped() {
        this.running = false;
    }

}

/*
 * Downloads the user's cloud backup into the card box zip file on a background thread and drives
 * BackupFragment's restore views. onPreExecute shows a cancel-restore state and sends a
 * zero-progress message. doInBackground publishes 0 and calls CloudBackup.downloadBackup with an
 * AbortableRequest that cancellation marks. Progress reaches the handler as message 2, with the
 * restored count in arg1 and the fraction in obj. On completion, event 5 is dispatched; unless the
 * task was cancelled, a failure goes to the handler as message 3, while a success publishes 1.0
 * and opens the password dialog.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torrizo.safebox.cloudbackup.CloudBackup;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.model.backup.NetworkStatus;
import com.torrizo.safebox.data.model.backup.OperationResult;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.net.AbortableRequest;
import com.torrizo.safebox.util.AppUtils;

import java.io.File;

/**
 * 恢复的异步任务
 *
 */
final class RestoreTask extends AsyncTask<Void, Float, OperationResult> {

    final BackupFragment fragment;

    private Handler handler;

    private Context context;

    /**
     * Set by onCancelled or cancelRestore. Once it is true, a download not yet started is skipped,
     * and completion sends neither the failure message nor the dialog.
     */
    private boolean cancelled = false;

    private boolean running = false;

    private int resultValue = 0;

    private AbortableRequest cancelFlag;

    public RestoreTask(BackupFragment fragment, Context context, Handler handler) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.handler = handler;
        this.cancelFlag = new AbortableRequest();
        this.cancelFlag.setCancelled(false);
    }

    private void reportProgress(float progress) {
        Message msg = this.handler.obtainMessage(2);
        msg.arg1 = resultValue;
        msg.obj = progress;
        this.handler.sendMessage(msg);
    }

    @Override
    protected final OperationResult doInBackground(Void... params) {

        this.publishProgress(0f);
        if (!cancelled) {
            LoginInfo info = BackupFragment.getLoginModel();
            if (info != null) {
                File cardZip = AppUtils.getCardBoxZipFile(context);
                return CloudBackup.downloadBackup(info.getUserId(), info.getToken(),
                        cardZip, this.handler, this.cancelFlag);
            }
        }
        return null;
    }

    /**
     * Synchronized with cancelRestore and onRestoreResult so the flags change together. It marks
     * both the task and the download request as cancelled.
     */
    @Override
    protected final synchronized void onCancelled() {
        this.cancelled = true;
        this.running = false;
        if (this.cancelFlag != null) {
            this.cancelFlag.setCancelled(true);
        }
        super.onCancelled();

    }

    /**
     * Cancels from the UI without calling AsyncTask.cancel, so onPostExecute still runs. It still
     * dispatches event 5 and stops the icon, but the cancelled flag makes it skip failure
     * reporting and the dialog.
     */
    public final synchronized void cancelRestore() {
        this.cancelled = true;
        this.running = false;
        if (this.cancelFlag != null) {
            this.cancelFlag.setCancelled(true);
        }
    }

    @Override
    protected final void onPostExecute(OperationResult result) {
        onRestoreResult(result);
    }

    /**
     * Event 5 is dispatched and the sync icon stopped on every completion, whether or not the task
     * was cancelled.
     */
    private synchronized void onRestoreResult(OperationResult result) {
        super.onPostExecute(result);
        UserSession.getInstance().getDispatcher().onEvent(5, null, null);
        this.fragment.syncIcon.clearAnimation();
        this.running = false;
        if (!this.cancelled) {
            // A null result counts as a failure, and message 3 carries it in obj, so the handler
            // may receive null there.
            if (result == null
                    || result.getStatus() != NetworkStatus.NETWORKSUCCESS) {
                Message msg = this.handler.obtainMessage(3);
                msg.obj = result;
                this.handler.sendMessage(msg);
            }

            else {
                // resultValue is set before publishing so the queued final progress message
                // carries the count; for example, 12 cards give arg1 12 with obj 1.0f.
                this.resultValue = result.getCount();
                this.publishProgress(1.0f);
                // The dialog opens only while the fragment is attached and the dialog exists and
                // is hidden. The password input is cleared first, resultPanel is tagged
                // RetryRestore, and retryButton is tagged NETWORKSUCCESS.
                if (this.fragment.getActivity() != null && !isCancelled() &&
                        this.fragment.passwordDialog != null && !this.fragment.passwordDialog.isShowing()) {
                    if(this.fragment.passwordInput!=null)
                        this.fragment.passwordInput.setText("");
                    this.fragment.passwordDialog.show();
                    this.fragment.resultPanel.setVisibility(View.VISIBLE);
                    this.fragment.resultPanel.setTag(BackupAction.RetryRestore);
                    this.fragment.retryButton.setTag(NetworkStatus.NETWORKSUCCESS);
                }
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.running = true;
        this.fragment.resultLayout.setVisibility(View.VISIBLE);
        this.fragment.retryLayout.setVisibility(View.VISIBLE);
        this.fragment.resultPanel.setVisibility(View.GONE);
        this.fragment.statusText.setText("取消恢复");
        this.fragment.statusText.setTag(BackupAction.CancelRestore);
        // When offline, the progress row hides and the result panel shows with RetryRestore, yet
        // the task still goes on to doInBackground.
        if (!AppUtils.isNetworkConnected(this.fragment.getActivity())){
            fragment.retryLayout.setVisibility(View.GONE);
            fragment.resultPanel.setTag(BackupAction.RetryRestore);
            fragment.resultPanel.setVisibility(View.VISIBLE);
        }
        this.reportProgress(0.0f);
    }

    @Override
    protected final void onProgressUpdate(Float... values) {
        super.onProgressUpdate(values);
        this.reportProgress(values[0]);
    }

    public final boolean isRestoring() {
        return this.running;
    }
}

/*
 * Uploads the session's cards to cloud backup on a background thread while driving
 * BackupFragment's progress views. onPreExecute shows the result area with a cancel action and
 * sends a zero-progress message. doInBackground publishes 0 and calls CloudBackup.uploadCards with
 * the login, key, overwrite flag, handler and an AbortableRequest that cancellation marks. Each
 * progress update reaches the handler as message 2, with the uploaded count in arg1 and the
 * fraction in obj. onPostExecute either sets failure text with a retry action or publishes 1.0
 * with the returned count.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torrizo.safebox.R;
import com.torrizo.safebox.cloudbackup.CloudBackup;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.model.backup.BackupResult;
import com.torrizo.safebox.data.model.backup.NetworkStatus;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.net.AbortableRequest;

/**
 * 备份的异步任务
 *
 */
final class BackupTask extends AsyncTask<Void, Float, BackupResult> {

    final BackupFragment fragment;

    private Activity activity;

    private Handler handler;

    /**
     * This flag is true from onPreExecute until completion, onCancelled or cancelTask, and
     * isRunning reports it.
     */
    private boolean running = false;

    private boolean overwrite = false;

    /**
     * Holds the count sent as arg1 in every progress message. It stays 0 until a successful result
     * sets it, so only the final 1.0 message carries the real count.
     */
    private int resultValue = 0;

    /**
     * This request is passed to uploadCards, and both cancelTask and onCancelled mark it
     * cancelled.
     */
    private AbortableRequest cancelFlag;

    private String key;

    public BackupTask(BackupFragment fragment, Activity activity, Handler handler,
            boolean overwrite, String key) {
        super();
        this.fragment = fragment;
        this.activity = activity;
        this.handler = handler;
        this.overwrite = overwrite;
        this.key = key;
        this.cancelFlag = new AbortableRequest();
        this.cancelFlag.setCancelled(false);
    }

    @Override
    protected final BackupResult doInBackground(Void... params) {
        // A null activity or a missing login returns null, which onPostExecute treats like a
        // network failure.
        if (this.activity != null) {
            this.publishProgress(0f);
            LoginInfo info = BackupFragment.getLoginModel();
            if (info != null) {
                return CloudBackup.uploadCards(this.activity, info.getUserId(),
                        info.getToken(), this.key,
                        UserSession.getInstance().getCards(),
                        this.overwrite, this.handler, this.cancelFlag);
            }
        }
        return null;
    }

    private void reportProgress(float progress) {
        // Builds a message with what set to 2. For example, at the end of a 5-card upload it
        // carries arg1 5 and obj 1.0f.
        Message msg = this.handler.obtainMessage(2);
        msg.arg1 = resultValue;
        msg.obj = progress;
        this.handler.sendMessage(msg);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        this.running = false;
        this.cancelFlag.setCancelled(true);
    }

    /**
     * Cancels from the UI without calling AsyncTask.cancel. It only marks the request and sends a
     * 0.0 progress message, so doInBackground continues until uploadCards returns and
     * onPostExecute still runs afterward.
     */
    public final void cancelTask() {
        this.running = false;
        this.cancelFlag.setCancelled(true);
        this.reportProgress(0.0f);
    }

    @Override
    protected final void onPostExecute(BackupResult result) {
        super.onPostExecute(result);
        // A null result or a non-zero code sets the failure texts and tags statusText and
        // resultPanel with RetryBackUp. It also tags retryButton with NETWORKERROR so that other
        // handlers can read which case occurred.
        if (result == null || result.getCode() != 0) {
            this.fragment.countText.setText("备份失败");
            this.fragment.timeText.setText("错误原因:网络异常请重试");
            this.fragment.timeText.setTextColor(fragment.getResources().getColor(
                    R.color.red));
            this.fragment.statusText.setText("重试");
            this.fragment.statusText.setTag(BackupAction.RetryBackUp);
            this.fragment.resultPanel.setVisibility(View.VISIBLE);
            this.fragment.resultPanel.setTag(BackupAction.RetryBackUp);
            this.fragment.retryButton.setTag(NetworkStatus.NETWORKERROR);
        }

        else if (result.getCode() == 0) {
            this.resultValue = result.getCount();
            // resultValue is set first so the final 1.0 progress message, which onProgressUpdate
            // sends later, already carries the count.
            this.publishProgress(1.0f);
        }
        // Runs for both outcomes: it stops the sync icon's animation and clears the running flag.
        this.fragment.syncIcon.clearAnimation();
        this.running = false;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.running = true;
        this.fragment.resultLayout.setVisibility(View.VISIBLE);
        this.fragment.retryLayout.setVisibility(View.VISIBLE);
        this.fragment.resultPanel.setVisibility(View.GONE);
        this.fragment.statusText.setText("取消备份");
        reportProgress(0.0f);

        this.fragment.statusText.setTag(BackupAction.CancelBackUp);
    }

    @Override
    protected final void onProgressUpdate(Float... values) {
        super.onProgressUpdate(values);
        this.reportProgress(values[0]);
    }

    public final boolean isRunning() {
        return this.running;
    }

}

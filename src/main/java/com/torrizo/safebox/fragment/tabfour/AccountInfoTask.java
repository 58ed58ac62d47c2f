/*
 * Fetches the logged-in user's cloud storage record on a background thread and writes the stored
 * card count into BackupFragment. The count goes into restoreCount and the subtitle text, and it
 * also decides whether the manage button shows. The result is applied only when the fetch returned
 * code 0 and the fragment still has an activity.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.torrizo.safebox.R;
import com.torrizo.safebox.cloudbackup.CloudBackup;
import com.torrizo.safebox.data.model.login.AccountResult;
import com.torrizo.safebox.data.model.login.LoginInfo;

/**
 * 云端账户信息异步任务
 *
 */
final class AccountInfoTask extends AsyncTask<Void, Void, Integer> {

    final BackupFragment fragment;

    private Context context;

    private AccountResult accountResult;

    public AccountInfoTask(BackupFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected final Integer doInBackground(Void... params) {
        // A null context gives a null result, and onPostExecute then returns early because
        // accountResult was never set.
        if (this.context == null) {
            return null;
        }
        LoginInfo info = BackupFragment.getLoginModel();
        accountResult = CloudBackup.fetchStorageInfo(info);
        if (accountResult != null && accountResult.getCode() == 0) {
            return accountResult.getCount();
        }
        return 0;
    }

    @Override
    protected final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (this.fragment.getActivity() == null) {
            return;
        }
        // A missing or failed response leaves the fragment's earlier count and button state
        // untouched. The 0 that doInBackground returns in that case is therefore never shown.
        if (accountResult == null || accountResult.getCode() != 0)
            return;

        this.fragment.restoreCount = result;
        this.fragment.subtitleText.setText(result + fragment.getString(R.string.more_card_count));
        // A count of 0 hides the manage button, and any other count shows it.
        if (result == 0) {
            this.fragment.manageButton.setVisibility(View.GONE);
        } else {
            this.fragment.manageButton.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Counts the rows of the local account table through the content resolver on a background thread.
 * It then stores the number in BackupFragment.backupCount and shows it in tipText.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.torrizo.safebox.R;
import com.torrizo.safebox.data.db.table.AccountTableUri;

/**
 * 统计卡数量的异步化任务
 *
 */
final class CardCountTask extends AsyncTask<Void, Void, Integer> {

    final BackupFragment fragment;

    private Context context;

    public CardCountTask(BackupFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected final Integer doInBackground(Void... params) {
        if (context != null) {
            Cursor cursor = null;
            // 统计数据库项
            cursor = this.context.getContentResolver().query(
                    AccountTableUri.CONTENT_URI,
                    new String[] {
                        "_id"
                    }, null,
                    null, null);
            // A null cursor counts as 0 cards, whereas a null context returns null instead.
            if (cursor != null) {
                int count = cursor.getCount();
                cursor.close();
                return count;
            }
            return 0;
        }
        return null;

    }

    @Override
    protected final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // The update is skipped once the fragment has lost its activity. Both branches set the
        // same text; for example, three rows show "3" followed by the more_card_count string.
        if (this.fragment.getActivity() != null) {
            this.fragment.backupCount = result;
            if (result == 0) {
                this.fragment.tipText.setText(result + fragment.getString(R.string.more_card_count));
            } else {
                this.fragment.tipText.setText(result + fragment.getString(R.string.more_card_count));
            }
        }
    }
}

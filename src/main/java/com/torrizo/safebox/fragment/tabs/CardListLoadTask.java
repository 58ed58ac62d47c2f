/*
 * Reads the stored cards and publishes the list twice. runInBackground queries CardDao and, unless
 * the task is cancelled, stores the list in UserSession. onResultReceived then hands the same list
 * to the fragment's cardAdapter. The list travels through the mCardList field, because
 * runInBackground always returns null. mTaskRunning is true from onPreExecute until a result or a
 * cancellation arrives.
 */
package com.torrizo.safebox.fragment.tabs;

import android.content.Context;

import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.db.dao.CardDao;

import java.util.List;

/**
 * 载入卡列表任务
 */
final class CardListLoadTask extends BackgroundTask {
    public CardListLoadTask(TabOneBankCardFragment fragment, Context context) {
        this.fragment = fragment;
        // 注意使用ApplicationContext避免内存泄漏
        mTaskContext = context.getApplicationContext();
    }

    private boolean mTaskRunning = false;
    private List mCardList;
    private Context mTaskContext;
    final TabOneBankCardFragment fragment;

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        mTaskRunning = true;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        mTaskRunning = false;
    }

    @Override
    protected final void onResultReceived(Object result) {
        super.onResultReceived(result);
        // The fragment may have lost its activity or adapter while the query ran. The session has
        // already been updated either way.
        if ((fragment.getActivity() != null) && (fragment.cardAdapter != null)) {
            fragment.cardAdapter.setData(mCardList);
        }
        mTaskRunning = false;
    }

    @Override
    protected final void onProgress() {
        // do nothing
    }

    @Override
    protected final Object runInBackground(Object[] obj) {

        if ((mTaskContext != null) && (!isCancelled())) {
            // 从数据库读取数据
            mCardList = CardDao.queryCards(mTaskContext);
            if (!isCancelled()) {
                // 更新UserSession中的卡项目列表
                UserSession.getInstance().setCards(mCardList);
            }
        }
        return null;
    }

    public final boolean isRunning() {
        return mTaskRunning;
    }
}

/*
 * Works like the plain load task but first syncs the cards through CardDao.syncCards, using the
 * fragment's current sync option. It then queries the cards and stores the list in UserSession
 * and, once the result arrives, in the fragment's cardAdapter. Cancellation is checked before each
 * of the three steps, so a cancelled task stops at the next step. resetRunning clears the running
 * flag without cancelling anything.
 */
package com.torrizo.safebox.fragment.tabs;

import android.content.Context;

import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.db.dao.CardDao;

import java.util.List;

/**
 * 刷新卡列表任务
 */
final class CardListReloadTask extends BackgroundTask {
    public CardListReloadTask(TabOneBankCardFragment fragment, Context context) {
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
            // getSyncOption is read from the fragment here, inside runInBackground, not when the
            // task was built.
            CardDao.syncCards(mTaskContext, fragment.getSyncOption());
            if (!isCancelled()) {
                // 从数据库读取数据
                mCardList = CardDao.queryCards(mTaskContext);
                if (!isCancelled()) {
                    // 更新UserSession中的卡项目列表
                    UserSession.getInstance().setCards(mCardList);
                }
            }
        }
        return null;
    }

    public final boolean isRunning() {
        return mTaskRunning;
    }

    /**
     * Unlike onCancelled, this leaves the task itself untouched, so isRunning reports false even
     * while work may still be pending.
     */
    public final void resetRunning() {
        mTaskRunning = false;
    }

}

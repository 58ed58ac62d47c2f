/*
 * Click listener whose onClick is empty, so any view it is set on absorbs taps without acting.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.view.View;

/**
 * 备份时无操作事件监听器
 *
 */
final class BackupNoOpListener implements View.OnClickListener {

    final BackupFragment fragment;

    BackupNoOpListener(BackupFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

    }

}

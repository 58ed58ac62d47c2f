/*
 * Click listener that only dismisses the dialog it was built with, for buttons that close a
 * backup-screen dialog and do nothing else.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.app.Dialog;
import android.view.View;

/**
 * 备份界面时dialog消失事件监听器
 *
 */
final class BackupDialogDismissListener implements View.OnClickListener {

    final BackupFragment fragment;

    final Dialog dialog;

    BackupDialogDismissListener(BackupFragment fragment, Dialog dialog){
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Click listener that closes the dialog passed at construction and takes no further action on the
 * backup screen.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.app.Dialog;
import android.view.View;

/**
 * 备份后消失事件监听器
 *
 */
final class BackupDismissListener implements View.OnClickListener{

    final BackupFragment fragment;

    final Dialog dialog;

    BackupDismissListener(BackupFragment fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}

package com.torrizo.safebox.fragment.tabfour;

import android.app.Dialog;
import android.view.View;

import com.torrizo.safebox.R;

/**
 * "立即备份" of the no-backup dialog: closes it and acts as the backup button.
 */
final class NoBackupConfirmListener implements View.OnClickListener {

    final BackupFragment fragment;

    final Dialog dialog;

    NoBackupConfirmListener(BackupFragment fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        fragment.onClick(fragment.rootView.findViewById(R.id.backup));
    }
}

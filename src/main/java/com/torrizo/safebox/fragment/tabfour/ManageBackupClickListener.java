package com.torrizo.safebox.fragment.tabfour;

import android.content.DialogInterface;

/**
 * Positive button of the manage dialog: deletes the cloud copy.
 */
final class ManageBackupClickListener implements DialogInterface.OnClickListener {

    final BackupFragment fragment;

    ManageBackupClickListener(BackupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BackupFragment.startCloudDelete(fragment);
    }
}

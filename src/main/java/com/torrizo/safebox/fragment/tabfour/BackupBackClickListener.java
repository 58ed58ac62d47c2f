package com.torrizo.safebox.fragment.tabfour;

import android.view.View;

/**
 * Title back icon of the backup page: leaves the page.
 */
final class BackupBackClickListener implements View.OnClickListener {

    final BackupFragment fragment;

    BackupBackClickListener(BackupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.popFragment();
    }
}

/*
 * Back button handler for the backup password screen. It pops the fragment without saving the
 * password or dispatching any event.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.view.View;

final class PwdBackListener implements View.OnClickListener {

    final BackupPwdFragment fragment;

    PwdBackListener(BackupPwdFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.popFragment();
    }
}

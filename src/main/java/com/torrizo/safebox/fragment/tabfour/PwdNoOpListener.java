/*
 * Click listener with an empty onClick, set on the backup password screen's title so that tapping
 * it has no effect.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.view.View;

final class PwdNoOpListener implements View.OnClickListener {

    final BackupPwdFragment fragment;

    PwdNoOpListener(BackupPwdFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        //empty operation
    }
}

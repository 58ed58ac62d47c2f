/*
 * Copies each change of the encryption switch into BackupPwdFragment.encryptEnabled, which submit
 * later sends along with event 9.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.widget.CompoundButton;

final class PwdCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BackupPwdFragment fragment;

    PwdCheckedListener(BackupPwdFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.encryptEnabled = isChecked;
    }
}

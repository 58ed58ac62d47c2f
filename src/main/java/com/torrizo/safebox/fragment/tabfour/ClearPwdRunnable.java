/*
 * Posted after a rejected submit in BackupPwdFragment to empty the tip text, leaving the password
 * field unchanged.
 */
package com.torrizo.safebox.fragment.tabfour;

final class ClearPwdRunnable implements Runnable {

    final BackupPwdFragment fragment;

    ClearPwdRunnable(BackupPwdFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.tipView.setText("");
    }
}

/*
 * Dialog dismiss callback that hands the fragment's password field to
 * AppUtils.hideKeyboardForView.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.content.DialogInterface;

import com.torrizo.safebox.util.AppUtils;

/**
 * The restore-password dialog closed: its keyboard goes with it.
 */
final class PasswordDismissListener implements DialogInterface.OnDismissListener {

    final BackupFragment fragment;

    PasswordDismissListener(BackupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // A dismiss can arrive after the fragment has left its activity; getActivity() is then
        // null and the keyboard call, which needs the activity, is skipped.
        if (fragment.getActivity() != null) {
            AppUtils.hideKeyboardForView(fragment.getActivity(), fragment.passwordInput);
        }
    }
}

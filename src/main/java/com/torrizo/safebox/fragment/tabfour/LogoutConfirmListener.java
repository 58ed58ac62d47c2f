package com.torrizo.safebox.fragment.tabfour;

import android.app.Dialog;
import android.view.View;

import com.torrizo.safebox.activitiy.setting.ClearDataTask;
import com.torrizo.safebox.activitiy.setting.ClearDataType;

/**
 * OK of the logout dialog: ends the session and forgets the saved login, then leaves the page,
 * which needs a login.
 */
final class LogoutConfirmListener implements View.OnClickListener {

    final BackupFragment fragment;

    final Dialog dialog;

    LogoutConfirmListener(BackupFragment fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        new ClearDataTask(fragment.getActivity(), ClearDataType.ZHUXIAO).execute();
        fragment.popFragment();
    }
}

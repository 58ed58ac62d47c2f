package com.torrizo.safebox.fragment.tabfour;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.torrizo.safebox.cloudbackup.CloudBackup;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.util.AppUtils;

/**
 * OK of the restore-password dialog: decrypts the downloaded archive with the password and
 * imports its cards off the main thread, then hands the result to restoreListener as what=3.
 */
final class PasswordConfirmListener implements View.OnClickListener, Runnable {

    final BackupFragment fragment;

    final Dialog dialog;

    private Context context;

    private String pwd;

    PasswordConfirmListener(BackupFragment fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        pwd = fragment.passwordInput.getText().toString();
        context = fragment.getActivity().getApplicationContext();
        dialog.dismiss();
        fragment.resultPanel.setVisibility(View.GONE);
        fragment.countText.setText("正在恢复...");
        new Thread(this).start();
    }

    @Override
    public final void run() {
        LoginInfo info = BackupFragment.getLoginModel();
        Object result = info == null ? null : CloudBackup.restoreBackup(context,
                AppUtils.getCardBoxZipFile(context), info.getUserId(), pwd);
        fragment.restoreListener.obtainMessage(3, result).sendToTarget();
    }
}

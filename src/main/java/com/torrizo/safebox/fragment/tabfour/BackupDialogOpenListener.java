/*
 * On click, records the analytics event "CP020" through MobclickAgent. It then shows the
 * fragment's logoutDialog if that dialog exists and is not already on screen.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 备份dialog打开事件监听器
 *
 */
final class BackupDialogOpenListener implements View.OnClickListener {

    final BackupFragment fragment;

    BackupDialogOpenListener(BackupFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity().getApplicationContext(),
                "CP020");
        // The isShowing check stops repeated taps from calling show on a dialog that is already
        // visible.
        if (fragment.logoutDialog != null && !fragment.logoutDialog.isShowing()) {
            fragment.logoutDialog.show();
        }
    }
}

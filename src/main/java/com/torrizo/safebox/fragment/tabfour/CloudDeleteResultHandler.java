package com.torrizo.safebox.fragment.tabfour;

import android.os.Message;

import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.SafeHandler;

/**
 * Result of deleting the cloud copy (CloudDeleteTask): what=1, arg1 0 done or -1 failed.
 */
final class CloudDeleteResultHandler extends SafeHandler {

    final BackupFragment fragment;

    CloudDeleteResultHandler(BackupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final void processMessage(Message msg) {
        if (msg.what != 1 || fragment.getActivity() == null) {
            return;
        }
        if (msg.arg1 == 0) {
            AppUtils.showToastText(fragment.getActivity(), false, "云端备份已删除");
            // The cloud count and the manage button follow the server.
            new AccountInfoTask(fragment, fragment.getActivity().getApplicationContext()).execute();
        } else {
            AppUtils.showToastText(fragment.getActivity(), false, "删除失败,请检查网络后重试");
        }
    }
}

package com.torrizo.safebox.fragment.tabfour;

import android.os.Message;
import android.view.View;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.model.backup.NetworkStatus;
import com.torrizo.safebox.data.model.backup.OperationResult;
import com.torrizo.safebox.widget.SafeHandler;

/**
 * 恢复结果: what=2 is the download progress, what=3 a failed download (obj null or NETWORKERROR)
 * or the result of decrypting and importing the cards (SUCCESS or KEYERROR, a wrong password).
 */
final class RestoreResultHandler extends SafeHandler {

    final BackupFragment fragment;

    RestoreResultHandler(BackupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final void processMessage(Message msg) {
        if (msg.what == 2) {
            BackupResultHandler.showProgress(fragment, msg, "正在下载 ");
        } else if (msg.what == 3) {
            OperationResult result = (OperationResult) msg.obj;
            NetworkStatus status = result == null ? NetworkStatus.NETWORKERROR : result.getStatus();
            if (status == NetworkStatus.SUCCESS) {
                BackupResultHandler.showDone(fragment, "已恢复" + result.getCount() + "张卡片");
                // The imported cards reach the card list and the local count.
                UserSession.getInstance().getDispatcher().dispatchEvent(5, null, null);
                return;
            }
            fragment.syncIcon.clearAnimation();
            fragment.countText.setText("恢复失败");
            fragment.timeText.setText(status == NetworkStatus.KEYERROR ? "错误原因:恢复密码错误" : "错误原因:网络异常请重试");
            fragment.timeText.setTextColor(fragment.getResources().getColor(R.color.red));
            fragment.resultPanel.setVisibility(View.VISIBLE);
            fragment.resultPanel.setTag(BackupAction.RetryRestore);
            // NETWORKERROR makes retry download again; KEYERROR asks for the password again.
            fragment.retryButton.setTag(status);
        }
    }
}

package com.torrizo.safebox.fragment.tabfour;

import android.os.Message;
import android.view.View;

import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.SafeHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 备份进度: what=2 with arg1 the card count and obj the uploaded fraction. At 1.0 the row shows
 * the count and the time, and a tap on it closes it.
 */
final class BackupResultHandler extends SafeHandler {

    final BackupFragment fragment;

    BackupResultHandler(BackupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Shows the fraction on the ring and as a percent after the given label. Returns true at 1.0.
     */
    static boolean showProgress(BackupFragment fragment, Message msg, String label) {
        fragment.progress = (Float) msg.obj;
        fragment.progressView.setProgress(fragment.progress);
        fragment.countText.setText(label + AppUtils.formatPercent(fragment.progress));
        return fragment.progress >= 1.0f;
    }

    /**
     * The finished row: "已备份3张卡片" with the time, and a tap on it closes it.
     */
    static void showDone(BackupFragment fragment, String text) {
        fragment.countText.setText(text);
        fragment.timeText.setTextColor(fragment.countText.getCurrentTextColor());
        fragment.timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        fragment.statusText.setText("完成");
        fragment.statusText.setTag(BackupAction.Success);
        fragment.retryLayout.setVisibility(View.VISIBLE);
        fragment.resultPanel.setVisibility(View.GONE);
        fragment.syncIcon.clearAnimation();
    }

    @Override
    protected final void processMessage(Message msg) {
        if (msg.what == 2 && showProgress(fragment, msg, "正在备份 ") && msg.arg1 > 0) {
            showDone(fragment, "已备份" + msg.arg1 + "张卡片");
        }
    }
}

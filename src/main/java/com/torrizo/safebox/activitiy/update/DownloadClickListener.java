/*
 * Handles the confirm button of the update screen. It starts DownloadApkService with the download
 * address in the "download_url" extra, then finishes the UpdateActivity, so only the service is
 * left running.
 */
package com.torrizo.safebox.activitiy.update;

import android.content.Intent;
import android.view.View;

import com.torrizo.safebox.service.DownloadApkService;

final class DownloadClickListener implements View.OnClickListener {

    final UpdateActivity activity;

    final String downloadUrl;

    DownloadClickListener(UpdateActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, DownloadApkService.class);
        intent.putExtra("download_url", downloadUrl);
        activity.startService(intent);
        activity.finish();
    }
}

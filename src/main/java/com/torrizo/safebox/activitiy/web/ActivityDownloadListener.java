/*
 * Download listener for a BaseWebActivity's web view that hands the download URL to
 * CommonMethod.launchBrowser instead of downloading in place; the other parameters are ignored.
 */
package com.torrizo.safebox.activitiy.web;

import android.webkit.DownloadListener;

import com.torrizo.banka.utils.CommonMethod;

final class ActivityDownloadListener implements DownloadListener {
    final BaseWebActivity activity;
    ActivityDownloadListener(BaseWebActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
    								 String mimetype, long contentLength) {
	   CommonMethod.launchBrowser(activity, url);
    }
}

/*
 * Download listener for a BaseWebFragment's web view that passes the download URL and the
 * fragment's activity to CommonMethod.launchBrowser; the remaining parameters are ignored.
 */
package com.torrizo.safebox.activitiy.web;

import android.webkit.DownloadListener;

import com.torrizo.banka.utils.CommonMethod;

final class FragmentDownloadListener implements DownloadListener {
    final BaseWebFragment fragment;
    FragmentDownloadListener(BaseWebFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
    								 String mimetype, long contentLength) {
	   CommonMethod.launchBrowser(fragment.getActivity(), url);
    }
}

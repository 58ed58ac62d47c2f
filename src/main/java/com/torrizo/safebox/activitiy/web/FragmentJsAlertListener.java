/*
 * Dialog button listener that confirms the stored JsResult on any click, which releases the page's
 * blocked JavaScript alert.
 */
package com.torrizo.safebox.activitiy.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class FragmentJsAlertListener implements DialogInterface.OnClickListener {
    final FragmentChromeClient owner;
    final JsResult jsResult;

    FragmentJsAlertListener(FragmentChromeClient client, JsResult result) {
        owner = client;
        jsResult = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        jsResult.confirm();
    }
}

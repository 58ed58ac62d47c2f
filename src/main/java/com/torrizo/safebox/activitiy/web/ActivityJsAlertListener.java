/*
 * Dialog button listener that confirms the stored JsResult when clicked, which ends the page's
 * pending JavaScript alert, whichever button was pressed.
 */
package com.torrizo.safebox.activitiy.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ActivityJsAlertListener implements DialogInterface.OnClickListener {
    final ActivityChromeClient owner;
    final JsResult jsResult;

    ActivityJsAlertListener(ActivityChromeClient client, JsResult result) {
        owner = client;
        jsResult = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        jsResult.confirm();
    }
}

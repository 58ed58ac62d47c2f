/*
 * Chrome client for a BaseWebActivity's web view that logs page console output, shows JavaScript
 * alerts as native dialogs and drives the activity's progress bar. Warnings and errors are logged
 * under the tag MainActivity. One exact error message is passed to
 * BaseWebActivity.finishOnDoublePress. Each alert dialog gets an ActivityJsAlertListener that
 * confirms the pending JsResult, and the page's alert call stays blocked until that happens.
 */
package com.torrizo.safebox.activitiy.web;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torrizo.safebox.R;

final class ActivityChromeClient extends WebChromeClient {
    final BaseWebActivity activity;

    ActivityChromeClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.DEBUG) {
            String.format("%s -- From line %s of %s",
				    consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
        } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
            String.format("%s -- From line %s of %s",
				    consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
        } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.TIP) {
            String.format("%s -- From line %s of %s",
				    consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
        } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
            Log.w("MainActivity", String.format("%s -- From line %s of %s",
				    consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
        } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            Log.e("MainActivity", String.format("%s -- From line %s of %s",
				    consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
            // Only an error whose text equals this uncaught ReferenceError exactly is passed to
            // finishOnDoublePress, and any other wording is ignored.
            if ("Uncaught ReferenceError: PGCallback is not defined".equals(consoleMessage.message())) {
                BaseWebActivity.finishOnDoublePress(activity);
            }
        }
        // Returning true marks every console message as handled, whatever its level.
        return true;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.string_ok, new ActivityJsAlertListener(this, result));
        // The dialog can't be dismissed by back or an outside tap, so OK is the only way out and
        // always confirms the result; returning true tells the WebView the alert is handled here.
        builder.setCancelable(false);
        builder.create().show();
        return true;
    }
    
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
    	// At 100 the bar is hidden; any lower value re-shows a hidden bar and sets its progress,
    	// so a new load after completion brings the bar back.
    	if(newProgress == 100) {
    		activity.progressBar.setVisibility(View.GONE);
    	}else {
    		if(activity.progressBar.getVisibility() == View.GONE) {
    			activity.progressBar.setVisibility(View.VISIBLE);
    		}
    		activity.progressBar.setProgress(newProgress);
    	}
        super.onProgressChanged(view, newProgress);
    }
}

/*
 * Chrome client for a BaseWebFragment's web view that logs page console output, shows JavaScript
 * alerts as native dialogs and drives the fragment's progress bar. Warnings and errors are logged
 * under the tag MainActivity. One exact error message goes to BaseWebFragment.handleBackPress.
 * Each alert dialog uses a FragmentJsAlertListener to confirm the pending JsResult, and the page's
 * alert call stays blocked until then.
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

final class FragmentChromeClient extends WebChromeClient {
    final BaseWebFragment fragment;

    FragmentChromeClient(BaseWebFragment fragment) {
        this.fragment = fragment;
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
            // Only this exact ReferenceError text counts. The first occurrence records the time,
            // and a second within two seconds pops the fragment.
            if ("Uncaught ReferenceError: PGCallback is not defined".equals(consoleMessage.message())) {
                BaseWebFragment.handleBackPress(fragment);
            }
        }
        // Every console message is reported as handled, whatever its level.
        return true;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog is built on the fragment's activity, so the fragment must be attached when an
        // alert arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(R.string.string_ok, new FragmentJsAlertListener(this, result));
        // Back and outside taps can't dismiss the dialog, so OK always confirms the result;
        // returning true tells the WebView the alert is handled here.
        builder.setCancelable(false);
        builder.create().show();
        return true;
    }
    
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
    	// At 100 the bar is hidden; any lower value re-shows a hidden bar and updates its
    	// progress, so a later load brings it back.
    	if(newProgress == 100) {
    		fragment.progressBar.setVisibility(View.GONE);
    	}else {
    		if(fragment.progressBar.getVisibility() == View.GONE) {
    			fragment.progressBar.setVisibility(View.VISIBLE);
    		}
    		fragment.progressBar.setProgress(newProgress);
    	}
        super.onProgressChanged(view, newProgress);
    }
}

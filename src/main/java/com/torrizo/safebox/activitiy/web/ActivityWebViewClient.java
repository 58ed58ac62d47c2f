/*
 * Page-navigation client for a BaseWebActivity that shares state through the activity's
 * canGoBackInWeb, errorShown, errorLayout, reloadButton and webView fields. Network and SSL
 * failures blank the page, show the error layout and tag the reload button with the URL to retry.
 * Non-web schemes are handed to CommonMethod.launchBrowser.
 */
package com.torrizo.safebox.activitiy.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrizo.banka.utils.CommonMethod;

final class ActivityWebViewClient extends WebViewClient {
    final BaseWebActivity activity;
    
    ActivityWebViewClient(BaseWebActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public final void onPageFinished(WebView web, String url) {
        super.onPageFinished(web, url);
        // canGoBackInWeb becomes true on the first page that finishes while no error is shown, and
        // it stays true after that.
        if(!activity.canGoBackInWeb && !activity.errorShown) {
        	activity.canGoBackInWeb = true;
        }
        //隐藏标题栏
        if(activity.webView != null && activity.webView.isHidenTitleBar()) {
        	if(activity.titleLayout != null) {
            	activity.titleLayout.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public final void onPageStarted(WebView web, String url, Bitmap favicon) {
        super.onPageStarted(web, url, favicon);
    }
    
	@Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Only DNS lookup, timeout and connect failures switch to the error layout, and the empty
        // loadData clears the failed page from view; errorShown then stops onPageFinished from
        // setting canGoBackInWeb.
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP ||errorCode == WebViewClient.ERROR_TIMEOUT 
				||errorCode == WebViewClient.ERROR_CONNECT) {
        	 activity.webView.loadData("", "text/html", "utf_8");
        	 activity.errorLayout.setVisibility(View.VISIBLE);
        	 activity.reloadButton.setTag(failingUrl);
        	activity.errorShown = true;
        }
    }
    
    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
    	super.onReceivedSslError(webView, handler, error);
    	// After a page has loaded cleanly, the request is just canceled; before that, the error
    	// layout appears with defaultUrl as the retry target.
    	if(activity.canGoBackInWeb) {
    		handler.cancel();
    	} else {
    		 activity.webView.loadData("", "text/html", "utf_8");
        	 activity.errorLayout.setVisibility(View.VISIBLE);
        	 activity.reloadButton.setTag(activity.defaultUrl);
        	activity.errorShown = true;
    	}
    }
    
    
	@Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
    	boolean result = false;
        // Schemes starting with file or http, so https as well, and about:blank load inline. For
        // example, tel:123 has the scheme tel, so it goes to launchBrowser and returning true
        // stops the WebView loading it.
        if (!Uri.parse(url).getScheme().startsWith("file") && !Uri.parse(url).getScheme().startsWith("http") && !"about:blank".equals(url)) {
            CommonMethod.launchBrowser(activity, url);
            result = true;
        }
        return result;
    }
}

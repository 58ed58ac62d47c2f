/*
 * Updates a BaseWebFragment's error view and title bar as its WebView loads pages. It sets the
 * fragment's pageFinished and loadFailed flags, which later callbacks read. A connect, timeout or
 * host-lookup error, or an SSL error before any page has finished, blanks the view, shows the
 * error layout and stores a URL for the retry button. URLs with other schemes go to
 * CommonMethod.launchBrowser instead of loading in place.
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

final class PageWebViewClient
  extends WebViewClient
{
  final BaseWebFragment fragment;
  
  PageWebViewClient(BaseWebFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    // After a failure, loadData loads a blank page and this callback fires again, but loadFailed
    // is set, so that blank page is not counted as finished.
    if ((!fragment.pageFinished) && (!fragment.loadFailed)) {
      fragment.pageFinished = true;
    }
    // This is checked on every finished load, so a page whose WebView reports a hidden title bar
    // hides the title layout.
    if ((fragment.webView != null) && (fragment.webView.isHidenTitleBar()) && (fragment.titleLayout != null)) {
      fragment.titleLayout.setVisibility(View.GONE);
    }
  }
  
  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
  }
  
  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    if ((errorCode == WebViewClient.ERROR_CONNECT) || (errorCode == WebViewClient.ERROR_TIMEOUT) || (errorCode == WebViewClient.ERROR_HOST_LOOKUP))
    {
      // Clears the failed content so only the error layout is shown; the button tag keeps the URL
      // to retry.
      fragment.webView.loadData("", "text/html", "utf_8");
      fragment.errorLayout.setVisibility(View.VISIBLE);
      fragment.retryButton.setTag(failingUrl);
      fragment.loadFailed = true;
    }
  }
  
  @Override
  public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    super.onReceivedSslError(view, handler, error);
    // SSL errors before the first finished page count as load failures. The retry URL is the
    // fragment's originalUrl, not the URL from the SslError.
    if (!fragment.pageFinished)
    {
      fragment.webView.loadData("", "text/html", "utf_8");
      fragment.errorLayout.setVisibility(View.VISIBLE);
      fragment.retryButton.setTag(fragment.originalUrl);
      fragment.loadFailed = true;
      return;
    }
    // Once a page has finished, the load is just cancelled without showing the error layout.
    handler.cancel();
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Schemes other than file/http(s) and about:blank are handed to an external app
    if ((!Uri.parse(url).getScheme().startsWith("file")) && (!Uri.parse(url).getScheme().startsWith("http")) && (!"about:blank".equals(url)))
    {
      CommonMethod.launchBrowser(fragment.getActivity(), url);
      return true;
    }
    // Returning false lets the WebView load file, http(s) and about:blank URLs itself.
    return false;
  }
}

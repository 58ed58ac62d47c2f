package com.torrizo.banka.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.torrizo.banka.api.AlipayLoginApi;
import com.torrizo.banka.api.LoginExceptionApi;
import com.torrizo.banka.data.AlipayLoadFirstPageResponse;
import com.torrizo.banka.data.AlipayLoginContent;
import com.torrizo.banka.data.BaseHttpResult;
import com.torrizo.banka.utils.CommonMethod;

import java.util.regex.Pattern;

/**
 * 网页打开的支付宝登录页（openWebView / openAlipayLogin）。打开到next_link或符合regex的地址即登录完成，
 * 把该地址导入服务后把call_back_id、result_code、bank_token、cmd_id回给打开它的页面；
 * 失败时上报登录异常（1 不允许登录，2 第一页失败，3 导入失败）。
 */
public class WebActivity extends BankaActivity implements BankaActivity.OnWebViewClientListener {

	static final String CMD_ID = "1120";

	private String mUserId;
	private String mToken;
	private String mNextLink;
	private String mRegex;
	private boolean mImporting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		mUserId = intent.getStringExtra("user_id");
		mToken = intent.getStringExtra("token");
		mNextLink = intent.getStringExtra("next_link");
		mRegex = intent.getStringExtra("regex");
		super.onCreate(savedInstanceState);
		setOnWebViewClientListener(this);
		showTitle(intent.getStringExtra("title"));
	}

	@Override
	public void setLoadingBg(ImageView imgBg) {
		imgBg.setVisibility(View.GONE);
	}

	/** 先问服务是否允许支付宝登录（未登录或被禁用时结束），再打开url（没有时用服务给的地址） */
	@Override
	public void setWebviewUrl(WebView webView) {
		new Thread() {
			@Override
			public void run() {
				final AlipayLoginContent content = AlipayLoginApi.getAlipayAuthority(mUserId, mToken);
				final boolean refused = content == null || content.getState() == AlipayLoginContent.STATE_FOBIDDEN;
				if (refused) {
					LoginExceptionApi.uploadException(WebActivity.this, mUserId, mToken, 1);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (refused) {
							finishWithResult(1, "");
						} else if (mWebView != null) {
							mEntryUrl = getIntent().getStringExtra("url");
							if (CommonMethod.isEmpty(mEntryUrl)) {
								mEntryUrl = content.getButton_link();
							}
							if (CommonMethod.isEmpty(mRegex)) {
								mRegex = content.getRegex();
							}
							mWebView.loadUrl(mEntryUrl);
						}
					}
				});
			}
		}.start();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (mImporting || url == null || !((!CommonMethod.isEmpty(mNextLink) && url.startsWith(mNextLink))
				|| (!CommonMethod.isEmpty(mRegex) && Pattern.compile(mRegex).matcher(url).find()))) {
			return;
		}
		mImporting = true;
		final String cookie = CookieManager.getInstance().getCookie(url);
		final String appVer = CommonMethod.getPackageVersionName(this);
		new Thread() {
			@Override
			public void run() {
				AlipayLoadFirstPageResponse first = AlipayLoginApi.doFirstPage(mUserId, mToken, appVer);
				BaseHttpResult result = first == null || first.getCode() != 0 ? first
						: AlipayLoginApi.importExecCMDData(first.getBank_token(), CMD_ID, url, cookie, mUserId, mToken, appVer);
				final int code = result == null ? 1 : result.getCode();
				if (code != 0) {
					LoginExceptionApi.uploadException(WebActivity.this, mUserId, mToken, result == first ? 2 : 3);
				}
				final String bankToken = first == null ? "" : first.getBank_token();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finishWithResult(code, bankToken);
					}
				});
			}
		}.start();
	}

	void finishWithResult(int code, String bankToken) {
		Intent data = new Intent();
		data.putExtra("call_back_id", getIntent().getStringExtra("call_back_id"));
		data.putExtra("result_code", code);
		data.putExtra("bank_token", bankToken);
		data.putExtra("cmd_id", CMD_ID);
		setResult(RESULT_OK, data);
		finish();
	}
}

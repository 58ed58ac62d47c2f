package com.torrizo.banka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** 开启js的WebView，记录网页是否要求隐藏标题栏 */
public class CustomWebView extends WebView {

	private boolean hidenTitleBar;

	public CustomWebView(Context context) {
		this(context, null);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}

	public boolean isHidenTitleBar() {
		return hidenTitleBar;
	}

	public void setHidenTitleBar(boolean hiden) {
		hidenTitleBar = hiden;
	}
}

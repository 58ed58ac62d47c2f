package com.torrizo.banka.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.torrizo.banka.R;
import com.torrizo.banka.utils.CommonMethod;

/** 通过系统分享把链接发给微信 */
public class ShareManager {

	public static final String WEIXIN_PACKAGE = "com.tencent.mm";

	public static boolean shareToWeixinSession(Activity activity, String linkUrl, String title, String txt,
			Bitmap logo, boolean timeline) {
		Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(WEIXIN_PACKAGE);
		i.putExtra(Intent.EXTRA_SUBJECT, title);
		i.putExtra(Intent.EXTRA_TEXT, txt + " " + linkUrl);
		if (i.resolveActivity(activity.getPackageManager()) == null) {
			CommonMethod.toast(activity, activity.getString(R.string.install_weixin_client_hint));
			return false;
		}
		activity.startActivity(i);
		return true;
	}
}

// Stand-in for the Sina Weibo SDK's SSO handler (com.sina.weibo.sdk.auth.sso.SsoHandler): plain. authorize signs
// nobody in (the listener gets onCancel) unless a test's own setAccount call gave the sign-in answer
// (a Bundle with "access_token"), which then goes to onComplete; authorizeCallBack ignores the result.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    static Bundle account;

    public static void setAccount(Bundle a) { account = a; }

    public SsoHandler(Activity activity, AuthInfo authInfo) {}

    public void authorize(WeiboAuthListener listener) {
        if (account == null) listener.onCancel(); else listener.onComplete(account);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {}
}

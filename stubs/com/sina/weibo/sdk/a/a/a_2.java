// Stand-in for the Sina Weibo SDK's SSO handler (renamed com.sina.weibo.sdk.a.a.a_2): plain. a(listener) signs
// nobody in (the listener gets onCancel) unless a test's own setAccount call gave the sign-in answer
// (a Bundle with "access_token"), which then goes to onComplete; a(request, result, data) ignores the result.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.a.d;

public class a_2 {
    static Bundle account;

    public static void setAccount(Bundle a) { account = a; }

    public a_2(Activity activity, b authInfo) {}

    public void a(d listener) {
        if (account == null) listener.onCancel(); else listener.onComplete(account);
    }

    public void a(int requestCode, int resultCode, Intent data) {}
}

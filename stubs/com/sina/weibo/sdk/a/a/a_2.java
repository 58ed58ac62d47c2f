// Stand-in for the Sina Weibo SDK's SSO handler (renamed com.sina.weibo.sdk.a.a.a_2): plain, signs nobody
// in: a(listener) answers onCancel; a(request, result, data) ignores the result.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.a.d;

public class a_2 {
    public a_2(Activity activity, b authInfo) {}

    public void a(d listener) { listener.onCancel(); }

    public void a(int requestCode, int resultCode, Intent data) {}
}

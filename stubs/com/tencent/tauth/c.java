// Stand-in for the Tencent QQ open SDK under its renamed name com.tencent.tauth.c (= Tencent): a(appId,
// context) = createInstance, a(activity, scope, listener) = login, a() = the access token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class c extends Tencent {
    public static c a(String appId, Context context) { return new c(); }

    public void a(Activity activity, String scope, b listener) {
        if (account == null) listener.onCancel(); else listener.onComplete(account);
    }

    public String a() { return account == null ? null : account.optString("access_token"); }
}

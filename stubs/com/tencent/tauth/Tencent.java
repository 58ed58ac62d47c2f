// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent): plain. login signs nobody in (the
// listener gets onCancel) unless a test's own setAccount call gave the sign-in answer
// ({"openid", "access_token", "expires_in"}), which then goes to onComplete; getAccessToken gives its
// "access_token".
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Tencent {
    static JSONObject account;

    public static void setAccount(JSONObject a) { account = a; }

    public static Tencent createInstance(String appId, Context context) { return new Tencent(); }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (account == null) listener.onCancel(); else listener.onComplete(account);
        return 0;
    }

    public String getAccessToken() { return account == null ? null : account.optString("access_token"); }
}

// Stand-in for the Sina Weibo SDK's auth info (com.sina.weibo.sdk.auth.AuthInfo): holds nothing.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUri, String scope) {}
}

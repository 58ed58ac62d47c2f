// Stand-in for the Sina Weibo SDK's auth info (renamed com.sina.weibo.sdk.a.b): holds nothing.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class b {
    public b(Context context, String appKey, String redirectUri, String scope) {}
}

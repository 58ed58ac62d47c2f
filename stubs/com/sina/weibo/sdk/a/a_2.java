// Stand-in for the Sina Weibo SDK's access token (renamed com.sina.weibo.sdk.a.a_2): a(Bundle) reads
// "access_token", a() tells whether there is one, b() gives it.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public class a_2 {
    private String token;

    public static a_2 a(Bundle values) {
        a_2 t = new a_2();
        t.token = values == null ? null : values.getString("access_token");
        return t;
    }

    public boolean a() { return token != null && token.length() > 0; }

    public String b() { return token; }
}

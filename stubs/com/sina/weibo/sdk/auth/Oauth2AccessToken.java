// Stand-in for the Sina Weibo SDK's access token (com.sina.weibo.sdk.auth.Oauth2AccessToken): parseAccessToken
// reads "access_token", isSessionValid tells whether there is one, getToken gives it.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String token;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        t.token = values == null ? null : values.getString("access_token");
        return t;
    }

    public boolean isSessionValid() { return token != null && token.length() > 0; }

    public String getToken() { return token; }
}

// Stand-in for the Sina Weibo SDK's auth listener (renamed com.sina.weibo.sdk.a.d).
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface d {
    void onComplete(Bundle values);
    void onWeiboException(com.sina.weibo.sdk.b.c e);
    void onCancel();
}

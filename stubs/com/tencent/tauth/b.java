// Stand-in for the Tencent QQ open SDK's sign-in listener under its renamed name com.tencent.tauth.b.
package com.tencent.tauth;

public interface b {
    void onComplete(Object response);
    void onError(d e);
    void onCancel();
}

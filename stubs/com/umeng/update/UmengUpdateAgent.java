// Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent): plain. Like the SDK, update()
// answers later on the main thread, to the listener set by then: status 1 ("no update"), or status 0 with
// the response that a test's own setResponse call gave.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;
    private static UpdateResponse response;

    public static void setResponse(UpdateResponse r) { response = r; }
    public static void setUpdateOnlyWifi(boolean onlyWifi) {}
    public static void setUpdateAutoPopup(boolean autoPopup) {}
    public static void setUpdateListener(UmengUpdateListener l) { listener = l; }

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onUpdateReturned(response == null ? 1 : 0, response);
            }
        });
    }
}

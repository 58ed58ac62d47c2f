/*
 * Watches for content changes. On each change it reads the newest SMS inbox message, pulls a
 * numeric code out with a regular expression and passes it to the listener set through
 * setListener. Nothing fires until the observer is registered on a ContentResolver. A code found
 * while no listener is set is dropped.
 */
package com.torrizo.safebox.sms;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.torrizo.safebox.util.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsCodeObserver extends ContentObserver {
    private Context context;

    private String codePattern = "^验证码[^0-9]*([0-9]{4,}).*示例应用"; // 验证码正则表达式

    private SmsCodeListener listener;

    public SmsCodeObserver(Context context) {
        // A null Handler makes onChange run on whichever thread delivers the notification, not on
        // a looper thread.
        super(null);
        this.context = context;
    }

    public final void setListener(SmsCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);

        Uri uri = Uri.parse("content://sms/inbox");
        String[] projection =  new String[] { "_id", "address", "body", "date" };
        String selection =  null;
        String[] selectionArgs = null;
        // Sorting newest first and appending limit 1 keeps the query to the latest message only.
        String sortOrder = "date desc limit 1";

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Index 2 is the body column, following the projection order above.
                String body = cursor.getString(2);
                if (!AppUtils.isBlank(body)) {
                    Pattern pattern = Pattern.compile(codePattern);
                    Matcher matcher = pattern.matcher(body);
                    // The pattern starts with ^, so the body must begin with the literal prefix.
                    // Group 1 is the first run of four or more digits after it.
                    if (matcher.find()) {
                        String code = matcher.group(1);
                        if (listener != null) {
                            listener.onCodeReceived(code);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Query or regex failures are only printed. The finally block still closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

}

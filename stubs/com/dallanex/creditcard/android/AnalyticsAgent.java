// Stand-in for the analytics SDK com.dallanex.creditcard.android.AnalyticsAgent (served by no registry): a small
// working recorder. Its calls record page views, page starts/ends, events and errors with their context and label,
// and keep them. send(context) posts the kept records in the background; flush() posts them and waits
// until done. The batch goes as JSON ({appId, terminalId, records}) by HTTP POST to the address in the system
// property "dallanex.analytics.url"; records that it accepts (HTTP 2xx) are kept no longer. Without the
// property, or when the post fails, the records stay kept for the next send.
package com.dallanex.creditcard.android;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AnalyticsAgent {
    public static final String URL_PROPERTY = "dallanex.analytics.url";
    private static final List<JSONObject> kept = new ArrayList<JSONObject>();
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    private static String appId, terminalId;
    private final String app, terminal;

    private AnalyticsAgent(String app, String terminal) {
        this.app = app;
        this.terminal = terminal;
    }

    /** The SDK's set-up: apply() puts the app id and terminal id into effect for later batches. */
    public static AnalyticsAgent setup(Context context, String appId, String terminalId) {
        return new AnalyticsAgent(appId, terminalId);
    }

    public void apply() {
        synchronized (AnalyticsAgent.class) {
            appId = app;
            terminalId = terminal;
        }
    }

    public static void trackPage(Class page) { record("page", null, "page", page.getName()); }

    public static void trackPage(Context context, Class page) { record("page", context, "page", page.getName()); }

    public static void trackEvent(Context context, Class page, String event) {
        record("event", context, "page", page.getName(), "event", event);
    }

    public static void trackEvent(Context context, Class page, String event, String label) {
        record("event", context, "page", page.getName(), "event", event, "label", label);
    }

    public static void trackError(Context context, String error) { record("error", context, "error", error); }

    public static void trackError(Context context, String error, String where) {
        record("error", null, "error", error, "context", where);
    }

    /** Page start (the activity's onResume). */
    public static void trackPageStart(Context context) { record("start", context, "page", context.getClass().getName()); }

    /** Page end (the activity's onPause). */
    public static void trackPageEnd(Context context) { record("end", context, "page", context.getClass().getName()); }

    public static void send(Context context) { send(); }

    public static void flush() {
        try {
            send().get();
        } catch (Exception ignored) {
        }
    }

    private static synchronized void record(String type, Context context, String... fields) {
        JSONObject r = new JSONObject();
        try {
            r.put("type", type).put("time", System.currentTimeMillis());
            if (context != null) r.put("context", context.getClass().getName());
            for (int i = 0; i < fields.length; i += 2) r.put(fields[i], fields[i + 1]);
        } catch (Exception ignored) {
        }
        kept.add(r);
    }

    private static Future<?> send() {
        return sender.submit(new Runnable() {
            public void run() {
                String url = System.getProperty(URL_PROPERTY);
                List<JSONObject> batch;
                JSONObject body = new JSONObject();
                synchronized (AnalyticsAgent.class) {
                    batch = new ArrayList<JSONObject>(kept);
                    try {
                        body.put("appId", appId).put("terminalId", terminalId).put("records", new JSONArray(batch));
                    } catch (Exception ignored) {
                    }
                }
                if (url == null || batch.isEmpty()) return;
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    con.setConnectTimeout(5000);
                    con.setReadTimeout(5000);
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = con.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    if (con.getResponseCode() / 100 == 2) {
                        synchronized (AnalyticsAgent.class) {
                            kept.removeAll(batch);
                        }
                    }
                    con.disconnect();
                } catch (Exception ignored) {
                }
            }
        });
    }
}

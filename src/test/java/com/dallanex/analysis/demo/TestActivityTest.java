/*
 * Starts an HTTP server on a free local port that adds a line to got for each record in each
 * posted JSON batch: the batch's appId, then the record's brief form. AnalyticsAgent is pointed at
 * this server through a system property. The test then clicks the demo's buttons and drives its
 * lifecycle, comparing toasts and collected lines. got is shared with the server's thread and is
 * written under its own lock.
 */
package com.dallanex.analysis.demo;

import static org.junit.Assert.assertEquals;

import com.dallanex.creditcard.android.AnalyticsAgent;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The analytics demo's buttons and lifecycle record through AnalyticsAgent and reach a collector on this machine. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private final List<String> got = new ArrayList<String>();
    private HttpServer collector;

    @After
    public void stop() {
        collector.stop(0);
        // Cleared so that no later test sends to a stopped server.
        System.clearProperty(AnalyticsAgent.URL_PROPERTY);
    }

    @Test
    public void buttonsAndLifecycleRecordAndSend() throws Exception {
        // Port 0 lets the system pick a free port; the URL below reads it back.
        collector = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        collector.createContext("/collect", x -> {
            try {
                // The \A delimiter makes Scanner return the whole body as one token.
                JSONObject batch = new JSONObject(new Scanner(x.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
                JSONArray records = batch.getJSONArray("records");
                synchronized (got) {
                    for (int i = 0; i < records.length(); i++) got.add(batch.getString("appId") + " " + brief(records.getJSONObject(i)));
                }
            } catch (JSONException e) {
                // An HttpHandler may only throw IOException, so JSON errors are wrapped.
                throw new IOException(e);
            }
            // Status 200 with length -1 means no response body.
            x.sendResponseHeaders(200, -1);
            x.close();
        });
        collector.start();
        System.setProperty(AnalyticsAgent.URL_PROPERTY, "http://localhost:" + collector.getAddress().getPort() + "/collect");

        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        // setup() has already run create, start and resume, so the entry toast is showing.
        assertEquals("Acivity进入", ShadowToast.getTextOfLatestToast());
        for (int id : new int[] {R.id.buttonTrackPage, R.id.buttonTrackPageContext, R.id.buttonTrackEvent,
                R.id.buttonTrackEventLabel, R.id.buttonTrackError, R.id.buttonTrackErrorContext, R.id.buttonFlush}) {
            activity.findViewById(id).performClick();
        }
        // Flush returns once the kept records are sent.
        synchronized (got) {
            // The start record from setup comes first, then one record per tracking button in
            // click order.
            assertEquals("[100000_1_1 start T T, 100000_1_1 page T, 100000_1_1 page T T, 100000_1_1 event T T eventId,"
                    + " 100000_1_1 event T T eventId lable, 100000_1_1 error T 错误信息,"
                    + " 100000_1_1 error 错误信息 TestActivity]", got.toString());
        }

        activity.findViewById(R.id.buttonTrackPage).performClick();
        activity.findViewById(R.id.buttonSend).performClick();
        // last polls, since the record may arrive later; the eighth record is the extra page
        // click.
        assertEquals("100000_1_1 page T", last(8));
        controller.pause();
        assertEquals("Acivity退出", ShadowToast.getTextOfLatestToast());
        // Pausing adds an end record as the ninth.
        assertEquals("100000_1_1 end T T", last(9));
    }

    /** A record's values but its time, with the demo's class name shortened to T. */
    private static String brief(JSONObject r) throws JSONException {
        StringBuilder s = new StringBuilder();
        for (Iterator<String> k = r.keys(); k.hasNext(); ) {
            String key = k.next();
            // Every value except time, joined by spaces in the order keys() gives.
            if (!key.equals("time")) s.append(s.length() == 0 ? "" : " ").append(r.getString(key));
        }
        return s.toString().replace(TestActivity.class.getName(), "T");
    }

    /** Waits for the collector to have count records, and gives the last. */
    private String last(int count) throws InterruptedException {
        // Up to 100 waits of 50 ms, about five seconds, before the count is asserted exactly.
        for (int i = 0; i < 100 && got.size() < count; i++) Thread.sleep(50);
        synchronized (got) {
            assertEquals(count, got.size());
            return got.get(count - 1);
        }
    }
}

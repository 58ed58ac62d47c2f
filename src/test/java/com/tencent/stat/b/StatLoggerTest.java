/*
 * Checks what StatLogger writes to Android's log, as captured by Robolectric's ShadowLog. The test
 * makes checked calls before and after disable(), then calls the even-if-off variants. It compares
 * every entry's priority and text, using logs() to cut off the location prefix. It also compares
 * the full first entry, including its thread and caller prefix.
 */
package com.tencent.stat.b;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The Tencent stat logger writes to Android's log as its on/off flag and minimum priority allow. */
@RunWith(RobolectricTestRunner.class)
public class StatLoggerTest {

    @Test
    public void onOffFlagGatesTheCheckedCalls() {
        StatLogger log = new StatLogger("stat");
        log.error("e1");
        log.warn("w1");
        log.error(new IllegalStateException("x1"));
        log.debug("debug and info calls write nothing");
        log.info("info");
        log.disable();
        log.error("e2");
        log.warn("w2");
        log.error(new IllegalStateException("x2"));
        log.errorEvenIfOff("e3");
        log.warnEvenIfOff("w3");
        // Priorities 6 and 5 are Log.ERROR and Log.WARN, and the exception's entry starts with its
        // toString().
        assertEquals("[6 e1, 5 w1, 6 java.lang.IllegalStateException: x1, 6 e3, 5 w3]", logs("stat"));
        String first = ShadowLog.getLogsForTag("stat").get(0).msg;
        // The prefix holds the thread name, the thread id and the caller's file and line, so
        // adding or removing lines above the first error call changes the expected text.
        assertEquals("[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId()
                + "): StatLoggerTest.java:20] - e1", first);
    }

    /** Each line's priority and text after the caller's location. */
    private static String logs(String tag) {
        List<String> out = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The text starts four characters after "] - ". Without that marker indexOf gives -1,
            // and -1 + 4 = 3, so the first three characters are dropped. Splitting on "\r\n" keeps
            // only the first line, so any later lines stay out of the comparison.
            out.add(item.type + " " + item.msg.substring(item.msg.indexOf("] - ") + 4).split("\r\n")[0]);
        }
        return out.toString();
    }
}

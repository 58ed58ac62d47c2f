package com.tencent.stat.b;

import android.util.Log;

/**
 * Logger whose output is gated by an enabled flag and a minimum priority compared against Android
 * Log levels (2 verbose up to 6 error).
 */
public final class StatLogger {
    // log tag
    private String tag;
    // whether the optional output is enabled
    private boolean enabled;
    // lowest priority that is handled
    private int minPriority;

    public StatLogger() {
        this.tag = "default";
        this.enabled = true;
        this.minPriority = Log.VERBOSE;
    }

    /**
     * Fields are first set to their defaults, and only then is the tag replaced.
     */
    public StatLogger(String tag) {
        this.tag = "default";
        this.enabled = true;
        this.minPriority = Log.VERBOSE;
        this.tag = tag;
    }

    // Describes the first non-native stack frame outside Thread and this class, or null.
    private String callerLocation() {
        // The returned array also holds frames for Thread.getStackTrace and this class. Both are
        // skipped below so that the location points at the caller, e.g. "[main(1): Foo.java:42]".
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if(trace == null) {
            return null;
        }

        int len = trace.length;

        for(int i = 0; i < len; ++i) {
            StackTraceElement st = trace[i];
            if(!st.isNativeMethod()) {
                if(st.getClassName().equals(Thread.class.getName())) {
                    continue;
                }

                if(st.getClassName().equals(this.getClass().getName())) {
                    continue;
                }

                return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + "): " + st.getFileName() + ":" + st.getLineNumber() + "]";
            }
        }

        return null;
    }

    // Builds the message but does not write it anywhere.
    public final void debugEvenIfOff(Object message) {
        if(this.minPriority <= Log.DEBUG) {
            String msg = this.callerLocation();
            if(msg == null) {
                msg = message.toString();
            } else {
                msg = msg + " - " + message;
            }
        }

    }

    public final void debug(Object message) {
        if(this.enabled) {
            this.debugEvenIfOff(message);
        }

    }

    /**
     * Logs at error level whenever the minimum is at most 6, with or without the enabled flag. A
     * null message throws if no location is found.
     */
    public final void errorEvenIfOff(Object message) {
        if(this.minPriority <= Log.ERROR) {
            String msg = this.callerLocation();
            if(msg == null) {
                msg = message.toString();
            } else {
                msg = msg + " - " + message;
            }

            Log.e(this.tag, msg);
        }

    }

    /**
     * This variant and warn(Object) add the enabled check before delegating.
     */
    public final void error(Object message) {
        if(this.enabled) {
            this.errorEvenIfOff(message);
        }

    }

    public final void warnEvenIfOff(Object message) {
        if(this.minPriority <= Log.WARN) {
            String msg = this.callerLocation();
            if(msg == null) {
                msg = message.toString();
            } else {
                msg = msg + " - " + message;
            }

            Log.w(this.tag, msg);
        }

    }

    public final void warn(Object message) {
        if(this.enabled) {
            this.warnEvenIfOff(message);
        }

    }

    // Builds the message but does not write it anywhere.
    public final void info(Object message) {
        if(this.enabled && this.minPriority <= Log.INFO) {
            String msg = this.callerLocation();
            if(msg == null) {
                msg = message.toString();
            } else {
                msg = msg + " - " + message;
            }
        }

    }

    /**
     * Nothing shown turns the flag back on.
     */
    public final void disable() {
        this.enabled = false;
    }

    /**
     * A null cause throws on getStackTrace. Each stack line is ended with "\r\n", and null frames
     * are skipped.
     */
    public final void error(Exception cause) {
        if(this.enabled && this.minPriority <= Log.ERROR) {
            StringBuffer errMsgBuffer = new StringBuffer();
            String locationMsg = this.callerLocation();
            StackTraceElement[] stackElementArr = cause.getStackTrace();
            if(locationMsg != null) {
                errMsgBuffer.append(locationMsg + " - " + cause + "\r\n");
            } else {
                errMsgBuffer.append(cause + "\r\n");
            }

            if(stackElementArr != null && stackElementArr.length > 0) {
                int len = stackElementArr.length;

                for(int i = 0; i < len; ++i) {
                    StackTraceElement e = stackElementArr[i];
                    if(e != null) {
                        errMsgBuffer.append("[ " + e.getFileName() + ":" + e.getLineNumber() + " ]\r\n");
                    }
                }
            }

            Log.e(this.tag, errMsgBuffer.toString());
        }

    }
}

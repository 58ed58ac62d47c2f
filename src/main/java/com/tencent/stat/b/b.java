package com.tencent.stat.b;

import android.util.Log;

/**
 * Logger whose output is gated by an enabled flag and a minimum priority compared against Android
 * Log levels (2 verbose up to 6 error).
 */
public final class b {
    // log tag
    private String a;
    // whether the optional output is enabled
    private boolean b;
    // lowest priority that is handled
    private int c;

    public b() {
        this.a = "default";
        this.b = true;
        this.c = 2;
    }

    /**
     * Fields are first set to their defaults, and only then is the tag replaced.
     */
    public b(String tag) {
        this.a = "default";
        this.b = true;
        this.c = 2;
        this.a = tag;
    }

    // Describes the first non-native stack frame outside Thread and this class, or null.
    private String b() {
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
    public final void f(Object message) {
        if(this.c <= 3) {
            String e = this.b();
            if(e == null) {
                e = message.toString();
            } else {
                e = e + " - " + message;
            }
        }

    }

    public final void g(Object message) {
        if(this.b) {
            this.f(message);
        }

    }

    /**
     * Logs at error level whenever the minimum is at most 6, with or without the enabled flag. A
     * null message throws if no location is found.
     */
    public final void d(Object message) {
        if(this.c <= 6) {
            String e = this.b();
            if(e == null) {
                e = message.toString();
            } else {
                e = e + " - " + message;
            }

            Log.e(this.a, e);
        }

    }

    /**
     * This variant and c(Object) add the enabled check before delegating.
     */
    public final void e(Object message) {
        if(this.b) {
            this.d(message);
        }

    }

    public final void b(Object message) {
        if(this.c <= 5) {
            String e = this.b();
            if(e == null) {
                e = message.toString();
            } else {
                e = e + " - " + message;
            }

            Log.w(this.a, e);
        }

    }

    public final void c(Object message) {
        if(this.b) {
            this.b(message);
        }

    }

    // Builds the message but does not write it anywhere.
    public final void a(Object message) {
        if(this.b && this.c <= 4) {
            String e = this.b();
            if(e == null) {
                e = message.toString();
            } else {
                e = e + " - " + message;
            }
        }

    }

    /**
     * Nothing shown turns the flag back on.
     */
    public final void a() {
        this.b = false;
    }

    /**
     * A null cause throws on getStackTrace. Each stack line is ended with "\r\n", and null frames
     * are skipped.
     */
    public final void a(Exception cause) {
        if(this.b && this.c <= 6) {
            StringBuffer errMsgBuffer = new StringBuffer();
            String locationMsg = this.b();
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

            Log.e(this.a, errMsgBuffer.toString());
        }

    }
}

/*
 * Stand-in for KLog (com.socks.library.KLog, the zhaokaiqiang log library), which is not served here.
 * Only the members the app calls. Each line goes to android.util.Log, prefixed with the calling
 * class, method and line.
 */
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(DEFAULT_TAG, format(msg));
    }

    public static void i(Object msg) {
        Log.i(DEFAULT_TAG, format(msg));
    }

    public static void e(Object msg) {
        Log.e(DEFAULT_TAG, format(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, format(msg));
    }

    /**
     * The caller is the frame two above this one: format is called from the log method, which is
     * called from the app.
     */
    private static String format(Object msg) {
        String text = msg instanceof Throwable
                ? Log.getStackTraceString((Throwable) msg)
                : String.valueOf(msg);
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 2) {
            StackTraceElement caller = stack[2];
            String className = caller.getClassName();
            return "[" + className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName()
                    + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")] " + text;
        }
        return text;
    }
}

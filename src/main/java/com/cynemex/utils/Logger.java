package com.cynemex.utils;

import android.util.Log;

/**
 * Log output that can be switched off, e.g. for release builds.
 */
public class Logger {

    private static final String TAG = "Logger";
    /**
     * On by default; call setDebug(false) at start to silence the warnings.
     */
    private static boolean debug = true;

    private Logger() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void warn(String msg) {
        if (debug) {
            Log.w(TAG, msg);
        }
    }
}

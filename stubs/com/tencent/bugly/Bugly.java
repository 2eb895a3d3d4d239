/*
 * Stand-in for Tencent Bugly's Bugly (com.tencent.bugly, crashreport_upgrade), used instead of the
 * served aar: under Robolectric the aar's upgrade module is not set up (its init cannot read the
 * process name from /proc/0/cmdline, and Beta.checkUpgrade then fails inside it with a
 * NullPointerException), and it reports to Bugly's own servers on the internet. init starts crash reporting on this device only:
 * an uncaught exception is written to the log with the app id, then handed on to the handler that
 * was there before. It also keeps the context for Beta.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    private static final String TAG = "Bugly";

    private static volatile Context context;
    private static volatile String appId;
    private static boolean crashHandlerInstalled;

    public static synchronized void init(Context context, String appId, boolean debug) {
        Bugly.context = context.getApplicationContext();
        Bugly.appId = appId;
        if (!crashHandlerInstalled) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                Log.e(TAG, "crash in thread " + thread.getName() + " (app id " + Bugly.appId + ")", throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            });
            crashHandlerInstalled = true;
        }
        if (debug) {
            Log.d(TAG, "crash reporting on for app id " + appId);
        }
    }

    /**
     * For Beta: the application context given to init, null before it.
     */
    public static Context getContext() {
        return context;
    }
}

/*
 * Stand-in for Umeng's MobclickAgent (com.umeng.analytics), which is not served here. It records
 * how long each screen stays in front (onResume to onPause) and logs it; nothing is sent anywhere.
 * Nothing is recorded before UMConfigure.init.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> resumedAt = new HashMap<>();
    private static final Map<String, Long> totalMillis = new HashMap<>();

    public static synchronized void onResume(Context context) {
        if (!UMConfigure.isInitialized()) {
            return;
        }
        resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Context context) {
        if (!UMConfigure.isInitialized()) {
            return;
        }
        String page = context.getClass().getName();
        Long start = resumedAt.remove(page);
        if (start == null) {
            return;
        }
        long shown = SystemClock.elapsedRealtime() - start;
        Long total = totalMillis.get(page);
        totalMillis.put(page, (total == null ? 0 : total) + shown);
        Log.d(TAG, page + " shown " + shown + " ms (" + totalMillis.get(page) + " ms in all)");
    }
}

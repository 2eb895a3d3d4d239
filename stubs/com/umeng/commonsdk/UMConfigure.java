/*
 * Stand-in for Umeng's UMConfigure (com.umeng.commonsdk), which is not served here. init keeps the
 * app key; MobclickAgent records page times only after it.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static volatile String appKey;

    /**
     * A null app key leaves analytics off here, while Umeng then reads the key from the manifest.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        Log.i("UMConfigure", "analytics on for app key " + appkey + ", channel " + channel
                + ", device type " + deviceType);
    }

    /**
     * Used by MobclickAgent: analytics are on once init has run.
     */
    public static boolean isInitialized() {
        return appKey != null;
    }
}

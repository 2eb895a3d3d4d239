/*
 * Stand-in for Mob's MobSDK (com.mob), which is not served here. init keeps the application
 * context that the ShareSDK platforms use to find the client apps and hand shares to them.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    /**
     * Used by the ShareSDK platforms; null before init.
     */
    public static Context getContext() {
        return context;
    }
}

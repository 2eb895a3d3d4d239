/*
 * Stand-in for LitePal's LitePalApplication (org.litepal), which is not served here. Only
 * getContext: the application context that LitePal.initialize was given, null before it.
 */
package org.litepal;

import android.content.Context;

/**
 * Not an Application here, unlike LitePal's; only LitePal.initialize sets the context.
 */
public class LitePalApplication {
    static volatile Context context;

    public static Context getContext() {
        return context;
    }
}

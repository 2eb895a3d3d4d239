/*
 * Stand-in for LitePal's LitePal (org.litepal), which is not served here. initialize keeps the
 * application context; the models (org.litepal.crud.DataSupport) open their SQLite database
 * through it.
 */
package org.litepal;

import android.content.Context;

public class LitePal {

    public static void initialize(Context context) {
        LitePalApplication.context = context.getApplicationContext();
    }
}

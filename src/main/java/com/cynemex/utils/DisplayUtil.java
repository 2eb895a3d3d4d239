package com.cynemex.utils;

import android.content.Context;

public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * @return the screen width in px
     */
    public static int getScreenWidth(Context context) {
        // Width in the current orientation, so it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

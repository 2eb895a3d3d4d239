/*
 * Stand-in for the iFlytek MSC speech SDK's Setting (com.iflytek.cloud), which is not served here.
 * Only setShowLog: it turns the synthesizer's log of each spoken text on or off.
 */
package com.iflytek.cloud;

public class Setting {
    private static volatile boolean showLog = true;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    static boolean isShowLog() {
        return showLog;
    }
}

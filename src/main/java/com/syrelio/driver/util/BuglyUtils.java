package com.syrelio.driver.util;

import android.app.Activity;
import android.content.Context;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

/**
 * Bugly 崩溃上报与升级
 */
public class BuglyUtils {

    /**
     * 初始化Bugly
     *
     * @param context  上下文
     * @param appId    Bugly的appId
     * @param icon     升级通知栏的小图标
     * @param activity 允许弹出升级对话框的Activity
     */
    public static void init(Context context, String appId, int icon, Class<? extends Activity> activity) {
        // The Beta settings are assigned before Bugly.init so that init sees them.
        Beta.smallIconId = icon;
        // The upgrade dialog only shows on this activity.
        Beta.canShowUpgradeActs.add(activity);
        Bugly.init(context, appId, false);
    }

    /**
     * 检查更新
     */
    public static void checkUpdate() {
        Beta.checkUpgrade();
    }
}

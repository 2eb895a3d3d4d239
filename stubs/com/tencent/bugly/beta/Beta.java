/*
 * Stand-in for Tencent Bugly's Beta (com.tencent.bugly.beta, crashreport_upgrade), used instead of
 * the served aar (see com.tencent.bugly.Bugly). checkUpgrade asks for a newer version; there is no
 * upgrade service on this machine, so the check fails and says so in a toast (after Bugly.init)
 * and in the log. No upgrade is ever offered, so smallIconId and canShowUpgradeActs (the
 * notification icon and the activities an upgrade dialog may show on) are only kept.
 */
package com.tencent.bugly.beta;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tencent.bugly.Bugly;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Beta {
    public static int smallIconId;
    public static final List<Class<? extends Activity>> canShowUpgradeActs = new CopyOnWriteArrayList<>();

    public static void checkUpgrade() {
        Log.w("Beta", "upgrade check failed: no upgrade service is configured");
        final Context context = Bugly.getContext();
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show());
        }
    }
}

/*
 * Static checks and actions on device and process state, each using a system service fetched from
 * the given context. They report whether the lock screen is up, whether a service class is running
 * and whether this app's process is in the foreground, and they can wake the screen. No state is
 * kept between calls.
 */
package com.syrelio.driver.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.socks.library.KLog;

import java.util.List;

/**
 * 屏幕及运行状态工具类
 */
public class ScreenUtil {
    /**
     * 判断是否锁屏
     *
     * @param context 上下文
     *
     * @return boolean
     */
    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // inKeyguardRestrictedInputMode is true while the keyguard is shown or input is otherwise
        // restricted.
        return keyguardManager.inKeyguardRestrictedInputMode();// 是否是锁屏
    }

    /**
     * 判断指定SERVICE是否开启
     *
     * @return true 表示开启
     */
    public static boolean isServiceRunning(Context ctx,String className) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are returned, so a service past that count is reported as
        // not running.
        List<ActivityManager.RunningServiceInfo> runningServiceInfoList = am.getRunningServices(30);

        for(ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfoList){
            // Compares the full class name, so callers pass the qualified name, such as the one
            // from Class.getName().
            if(runningServiceInfo.service.getClassName().equals(className)){
                KLog.e("服务存在");
                return true;
            }
        }
        KLog.e("服务不存在");
        return false;
    }

    /**
     * 唤醒屏幕
     *
     * @param context 上下文
     */
    public static void wakeUpScreen(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Released right after acquiring; the wake-up then leaves the screen on for the normal
        // screen timeout.
        PowerManager.WakeLock mWakelock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "bright");
        mWakelock.acquire();
        mWakelock.release();
    }

    /**
     * 判断程序是否处于后台
     *
     * @return true 表示处于后台
     */
    public static boolean isAppInBackground(Context cxt) {
        // Starts as true, so if no process named after the package is found, the app counts as
        // being in the background.
        boolean isAppInBackground = true;
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            if (appProcessInfo.processName.equals(cxt.getPackageName())) {
                // Any importance other than IMPORTANCE_FOREGROUND counts as background here,
                // including visible.
                if (appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    KLog.d("处于后台：" + appProcessInfo.processName);
                    isAppInBackground = true;
                } else {
                    KLog.d("处于前台：" + appProcessInfo.processName);
                    isAppInBackground = false;
                }
                break;
            }
        }
        return isAppInBackground;
    }

}

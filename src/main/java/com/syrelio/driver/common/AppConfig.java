/*
 * Keeps six mutable strings that loadFromResources fills from string resources, and answers which
 * build flavor is running by comparing BuildConfig.FLAVOR with three fixed names. The strings stay
 * empty until Application.onCreate calls loadFromResources, before it passes hostUrl and
 * yueyueAppKey to the network layer.
 */
package com.syrelio.driver.common;

import android.content.res.Resources;

import com.syrelio.driver.BuildConfig;
import com.syrelio.driver.R;

public class AppConfig {
    public static String hostUrl = "";
    public static String wsUrl = "";
    public static String buglyId = "";
    public static String amapId = "";
    public static String wechatId = "";
    public static String yueyueAppKey = "";

    public static void loadFromResources(Resources resources) {
        hostUrl = resources.getString(R.string.host);
        wsUrl = resources.getString(R.string.ws);
        buglyId = resources.getString(R.string.bugly_id);
        amapId = resources.getString(R.string.amap_id);
        yueyueAppKey = resources.getString(R.string.yueyue_appkey);
        wechatId = resources.getString(R.string.wechat_id);
    }

    public static boolean isTaxi() {
        return taxiFlavor.equals(BuildConfig.FLAVOR);
    }

    public static boolean isSpecial() {
        return specialFlavor.equals(BuildConfig.FLAVOR);
    }

    public static boolean isCarpool() {
        return carpoolFlavor.equals(BuildConfig.FLAVOR);
    }

    /**
     * Maps the flavor to a number: taxi gives 1, special gives 2, carpool gives 3, and any other
     * flavor name gives 0.
     */
    public static int getFlavorIndex() {
        return isTaxi() ? 1 : isSpecial() ? 2 : isCarpool() ? 3 : 0;
    }

    public static final String taxiFlavor = "taxi";
    public static final String specialFlavor = "special";
    public static final String carpoolFlavor = "carpool";

    /**
     * Application.onCreate passes this to RetrofitRequestTool.setKey.
     */
    public static final String signKey = "YOUR_SIGN_KEY";
}

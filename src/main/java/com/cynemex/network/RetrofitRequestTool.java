package com.cynemex.network;

import com.cynemex.utils.SP;

/**
 * Settings of the network layer: the app id and sign key given at start, and the login token kept
 * in SP.
 */
public class RetrofitRequestTool {

    private static final String KEY_TOKEN = "token";

    /**
     * Both are null until set; without an appid, requests carry no appid header.
     */
    private static String key;
    private static String appid;

    private RetrofitRequestTool() {
    }

    public static void setKey(String signKey) {
        key = signKey;
    }

    public static void setAppid(String appId) {
        appid = appId;
    }

    static String getAppid() {
        return appid;
    }

    /**
     * @return the token of the logged-in driver, or "" when there is none
     */
    public static String getToken(SP sp) {
        // The "" default lets callers test for a missing token with TextUtils.isEmpty.
        return sp.getString(KEY_TOKEN, "");
    }

    /**
     * Keeps the token for later requests; null removes it (logout).
     */
    public static void saveToken(SP sp, String token) {
        sp.putString(KEY_TOKEN, token);
    }
}

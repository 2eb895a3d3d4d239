/*
 * Stand-in for the iFlytek MSC speech SDK's SpeechUtility (com.iflytek.cloud), which is not served
 * here. createUtility starts the speech service for the app: it keeps the params ("appid=...",
 * comma-separated key=value pairs) and the one synthesizer of the app. SpeechSynthesizer
 * .createSynthesizer gives null until it has run.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizer synthesizer;

    private SpeechUtility(String params) {
        if (params != null) {
            for (String pair : params.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    this.params.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
    }

    /**
     * A second call replaces the service, and with it the synthesizer (a new start of the app).
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility != null && utility.synthesizer != null) {
            utility.synthesizer.stopSpeaking();
        }
        utility = new SpeechUtility(params);
        if (Setting.isShowLog()) {
            Log.i("SpeechUtility", "speech service started for appid " + utility.params.get("appid"));
        }
        return utility;
    }

    static synchronized SpeechSynthesizer getSynthesizer() {
        if (utility == null) {
            return null;
        }
        if (utility.synthesizer == null) {
            utility.synthesizer = new SpeechSynthesizer();
        }
        return utility.synthesizer;
    }
}

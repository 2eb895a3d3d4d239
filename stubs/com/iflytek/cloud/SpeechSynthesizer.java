/*
 * Stand-in for the iFlytek MSC speech SDK's SpeechSynthesizer (com.iflytek.cloud), which is not
 * served here (its cloud engine needs the vendor's native library and servers). No sound is made:
 * each text is "spoken" for a time that follows its length and the "speed" parameter, and the
 * listener hears onSpeakBegin, then onSpeakProgress(100) and onCompleted(null), on the main looper.
 * A new text or stopSpeaking ends the one being spoken without completing it. An empty text
 * completes at once with a SpeechError.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";
    /** Time per character at the middle speed 50. */
    private static final long MILLIS_PER_CHAR = 200;
    private static final int DEFAULT_SPEED = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    /** Marks the posted callbacks of the text being spoken, so they can be removed together. */
    private Object currentToken;
    private volatile boolean speaking;

    SpeechSynthesizer() {
    }

    /**
     * The app always passes a null init listener. Returns the app's one synthesizer, or null before
     * SpeechUtility.createUtility.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, Object initListener) {
        return SpeechUtility.getSynthesizer();
    }

    public synchronized void setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    /**
     * Returns nothing, while the SDK's startSpeaking returns an error code; here a failure shows
     * only as onCompleted with a SpeechError.
     */
    public synchronized void startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        final Object token = new Object();
        currentToken = token;
        long now = SystemClock.uptimeMillis();
        if (text == null || text.isEmpty()) {
            handler.postAtTime(() -> {
                if (listener != null) {
                    listener.onCompleted(new SpeechError("no text to speak"));
                }
            }, token, now);
            return;
        }
        speaking = true;
        if (Setting.isShowLog()) {
            Log.i(TAG, "speak (" + params.get("voice_name") + "): " + text);
        }
        handler.postAtTime(() -> {
            if (listener != null) {
                listener.onSpeakBegin();
            }
        }, token, now);
        handler.postAtTime(() -> {
            synchronized (SpeechSynthesizer.this) {
                if (currentToken != token) {
                    return;
                }
                speaking = false;
                currentToken = null;
            }
            if (listener != null) {
                listener.onSpeakProgress(100, 0, text.length());
                listener.onCompleted(null);
            }
        }, token, now + text.length() * MILLIS_PER_CHAR * DEFAULT_SPEED / speed());
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public synchronized void stopSpeaking() {
        if (currentToken != null) {
            handler.removeCallbacksAndMessages(currentToken);
            currentToken = null;
        }
        speaking = false;
    }

    /** The "speed" parameter, 1 to 100; anything else counts as the middle speed. */
    private int speed() {
        try {
            int speed = Integer.parseInt(params.get("speed"));
            return speed >= 1 && speed <= 100 ? speed : DEFAULT_SPEED;
        } catch (NumberFormatException e) {
            return DEFAULT_SPEED;
        }
    }
}

/*
 * Static text-to-speech helpers over the speech SDK. init stores the user repository and registers
 * the app id with SpeechUtility. The speak and stop methods then get a synthesizer from the SDK on
 * each call. speakText sets the voice, number reading, speed, engine and audio path, adds the
 * volume from the user repository when init supplied one, and starts speaking with a shared
 * listener that only logs when speech begins.
 */
package com.syrelio.driver.util;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.socks.library.KLog;
import com.syrelio.driver.data.user.UserRepository;

public class SpeechUtil {
    /**
     * Set only by init; while it is null, speakText sets no volume parameter.
     */
    private static UserRepository userRepository;

    public static void stopSpeaking(Context context) {
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, null);
        if (mTts.isSpeaking()) {
            mTts.stopSpeaking();
        }
    }

    /**
     * Resolves a string resource id; an unknown id throws Resources.NotFoundException before
     * anything is spoken.
     */
    public static void speakResource(Context context, int id) {
        String text = context.getResources().getString(id);
        speakText(context, text);
    }

    public static void speakText(Context context, String text) {
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, null);
        //设置发音人
        mTts.setParameter("voice_name", "xiaoyan");
        //设置数字播报方式
        mTts.setParameter("rdn", "3");
        //设置语速
        mTts.setParameter("speed", "80");
        //设置音量
        if (userRepository != null) {
            mTts.setParameter("volume", "" + userRepository.getXFVolumeSize());
        }
        //设置引擎类型
        mTts.setParameter("engine_type", "cloud");
        //设置合成音频保存路径
        mTts.setParameter("tts_audio_path", "./sdcard/iflytek.pcm");
        mTts.startSpeaking(text, synthesizerListener);
    }

    private static SynthesizerListener synthesizerListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            KLog.i((Object) "SpeechUtil#onSpeakBegin(): ");
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Meant to run before any speak call. It registers with the application context rather than
     * the context passed in.
     */
    public static void init(Context context, String appId, UserRepository userRepo) {
        userRepository = userRepo;
        //讯飞语音合成
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + appId);
    }

}

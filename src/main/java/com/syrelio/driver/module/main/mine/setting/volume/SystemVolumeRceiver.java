package com.syrelio.driver.module.main.mine.setting.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

/**
 * Keeps the speech volume in step with the system volume, as a percent of its maximum, the same
 * value the launch screen saves.
 */
public class SystemVolumeRceiver extends BroadcastReceiver {
    @Inject
    UserRepository userRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver injects itself on each broadcast, before userRepository is read.
        Application.getAppComponent().inject(this);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        // This guards the division. Example: volume 5 of maximum 7 saves 500 / 7 = 71 percent,
        // using integer division.
        if (maxVolume > 0) {
            userRepository.saveXFVolumeSize(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) * 100 / maxVolume);
        }
    }
}

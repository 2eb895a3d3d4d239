/*
 * The bar's range comes from getMaxVolume and its starting position from getVolume. The system
 * volume and the saved percent change only when the user drags the bar.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import android.media.AudioManager;
import android.os.Bundle;
import android.widget.SeekBar;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.user.UserRepository;

/**
 * Voice volume: a bar over the system volume. Moving it sets the system volume and saves the
 * percent of its maximum that the speech volume reads (UserRepository.getXFVolumeSize).
 */
public class VolumeActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    SeekBar sb_volume;
    UserRepository userRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume);
        userRepository = getAppComponent().userRepository();
        sb_volume = (SeekBar) findViewById(R.id.sb_volume);
        sb_volume.setMax(getMaxVolume());
        sb_volume.setProgress(getVolume());
        // The listener is added after setProgress, so setting the starting position triggers no
        // save.
        sb_volume.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code arrive with fromUser false and are ignored.
        if (!fromUser) {
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Flag 0 sets the level without showing the system volume panel or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, progress, 0);
        // Multiplying before dividing keeps precision: with a maximum of 7 and progress 3 this
        // saves 300 / 7 = 42, whereas 3 / 7 * 100 would give 0.
        userRepository.saveXFVolumeSize(progress * 100 / getMaxVolume());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Drives a WaveView with two endless ValueAnimators, both started by start(). One moves the wave
 * sideways at a constant speed. The other swings the wave height between two ratios and back.
 */
package com.ixvatia.health.ui;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

/**
 * 水波动画: the wave runs sideways without end and its height rises and falls gently, at a fixed
 * water level.
 */
public class WaveHelper {

    /**
     * The fraction of the view's height that is shown filled. It never changes after start().
     */
    private static final float WATER_LEVEL = 0.5f;

    private final WaveView waveView;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        waveView.setShowWave(true);
        waveView.setWaterLevelRatio(WATER_LEVEL);

        // Linear timing and endless restarts take the shift from 0 to 1 every 1500 ms at a steady
        // speed.
        ValueAnimator shift = ValueAnimator.ofFloat(0f, 1f);
        shift.setDuration(1500);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setInterpolator(new LinearInterpolator());
        shift.addUpdateListener(animation -> waveView.setWaveShiftRatio((float) animation.getAnimatedValue()));
        shift.start();

        // REVERSE mode runs the amplitude from 0.02 up to 0.05 over 4000 ms, then back down over
        // 4000 ms. That makes an 8-second cycle with no jump.
        ValueAnimator amplitude = ValueAnimator.ofFloat(0.02f, 0.05f);
        amplitude.setDuration(4000);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.addUpdateListener(animation -> waveView.setAmplitudeRatio((float) animation.getAnimatedValue()));
        amplitude.start();
    }
}

package com.ixvatia.library.common.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class VideoUtils {

    public static void playSound(Context context, int resId) {
        // Each call creates a new player for the resource and starts it at once; it is released
        // when the sound ends.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }
}

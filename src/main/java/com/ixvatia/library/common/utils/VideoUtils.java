package com.ixvatia.library.common.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class VideoUtils {

    public static void playVideo(Context context, int resId) {
        // Each call creates a new player for the resource and starts it at once; it is released
        // when the sound ends.
        MediaPlayer mMediaPlayer = MediaPlayer.create(context, resId);
        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mMediaPlayer.start();
    }
}

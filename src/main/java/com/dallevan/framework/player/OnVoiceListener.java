/*
 * Callback contract for voice playback prepare and completion events.
 */
package com.dallevan.framework.player;

import android.media.MediaPlayer;

public interface OnVoiceListener {
    void onPrepared(MediaPlayer mediaPlayer);
    void onCompletion(MediaPlayer mediaPlayer);
}

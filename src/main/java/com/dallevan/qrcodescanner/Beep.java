/*
 * The constructor makes one ToneGenerator on the notification stream at volume 100, the top of its
 * range; play starts a 150 ms beep and does nothing if creation failed.
 */
package com.dallevan.qrcodescanner;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 扫码成功的提示音
 */
public class Beep {

    public ToneGenerator toneGenerator;

    public Beep(Context context) {
        try {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
        } catch (RuntimeException e) {
            // 设备不支持时不发声
            toneGenerator = null;
        }
    }

    public void play() {
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }
}

/*
 * Runs one capture session at a time. startRecord ends any running worker and waits for it to
 * finish, then opens a fresh AudioRecord and starts a worker thread. The worker reads into one
 * reused buffer and passes each chunk to every listener. The volatile thread field is the only
 * stop signal: the worker keeps reading while the field still points at itself. A session that
 * gets a recorder ends with one onRecordingEnd or onRecordingFailed per listener, sent after
 * release; if the recorder cannot be created, only onRecordCreateError is sent.
 */
package com.dallevan.assistant.bean;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dallevan.assistant.IAudioRecordListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records 16 kHz mono 16-bit PCM from the microphone on its own thread and hands every buffer to
 * the listeners, tagged with the session id given to startRecord.
 */
public class VoiceRecord {

    private static final int SAMPLE_RATE = 16000;

    /**
     * Copy-on-write, so listeners can be added while the worker is iterating.
     */
    public final List<IAudioRecordListener> listeners = new CopyOnWriteArrayList<>();
    public volatile Thread thread;

    public void addAudioRecordListener(IAudioRecordListener listener) {
        listeners.add(listener);
    }

    public synchronized void startRecord(long id) {
        // Captured before stopRecord clears the field, so the old worker can still be joined.
        Thread old = thread;
        stopRecord();
        // Skips the join when called from the worker itself, for example from a listener, because
        // a thread joining itself never returns.
        if (old != null && old != Thread.currentThread()) {
            try {
                old.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // getMinBufferSize returns a negative error code for unsupported settings, and Math.max
        // then gives 2048 bytes, which is 1024 samples or 64 ms at 16 kHz mono 16-bit.
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048));
        } catch (Exception e) {
            record = null;
        }
        // Creation can fail by throwing or by leaving the recorder uninitialized, and in that case
        // the half-built one is released.
        if (record == null || record.getState() != AudioRecord.STATE_INITIALIZED) {
            if (record != null) record.release();
            for (IAudioRecordListener l : listeners) l.onRecordCreateError(id);
            return;
        }
        final AudioRecord audioRecord = record;
        // Reused for every read, so a listener that keeps data must copy it before its callback
        // returns.
        final byte[] buffer = new byte[Math.max(size, 2048)];
        Thread worker = new Thread(() -> {
            boolean failed = false;
            try {
                audioRecord.startRecording();
                for (IAudioRecordListener l : listeners) l.onRecordingStart(id);
                while (thread == Thread.currentThread()) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    // A negative read is an error code, not a length.
                    if (read < 0) {
                        failed = true;
                        break;
                    }
                    for (IAudioRecordListener l : listeners) l.onRecording(id, buffer, read);
                }
                audioRecord.stop();
            } catch (Exception e) {
                failed = true;
            } finally {
                // Release runs on every exit path, while stop runs only after a normal loop exit.
                audioRecord.release();
            }
            for (IAudioRecordListener l : listeners) {
                if (failed) l.onRecordingFailed(id); else l.onRecordingEnd(id);
            }
        }, "VoiceRecord");
        // Assigned before start so that the worker's first loop check sees itself and does not
        // exit at once.
        thread = worker;
        worker.start();
    }

    /**
     * Returns at once; the recorder is released later on the worker, and the end callback arrives
     * after that.
     */
    public synchronized void stopRecord() {
        thread = null;
    }
}

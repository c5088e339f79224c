/*
 * Streams audio for recognition: set a listener, start a session, write raw or compressed chunks,
 * cancel.
 */
package com.tencent.tvs.cloudapi.core.api;

public interface ITVSSpeechRecognizer {
    public void setListener(ITVSSpeechRecognizerListener listener);
    public int start(long session_id);
    public int writeAudio(long session_id, byte[] audio, int size, boolean compressed);
    public int cancel();
}

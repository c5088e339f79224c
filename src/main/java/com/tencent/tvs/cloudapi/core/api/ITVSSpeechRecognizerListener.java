/*
 * Receives recognized text, flagged when final, or an error, each tagged with its session id.
 */
package com.tencent.tvs.cloudapi.core.api;

public interface ITVSSpeechRecognizerListener {
    public int onRecognize(long session_id, String text, boolean isFinal);
    public void onError(long session_id, int code, String error);
}

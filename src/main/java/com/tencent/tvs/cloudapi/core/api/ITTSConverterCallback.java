/*
 * Receives a TTS conversion result or error, tagged with its session id.
 */
package com.tencent.tvs.cloudapi.core.api;

public interface ITTSConverterCallback {
    public int onResult(long session_id, String data);
    public void onError(long session_id, int code, String error);
}

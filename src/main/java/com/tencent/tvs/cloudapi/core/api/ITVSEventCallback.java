/*
 * Receives the reply or error for a sent event, tagged with its session id.
 */
package com.tencent.tvs.cloudapi.core.api;

public interface ITVSEventCallback {
    public int onReplay(long session_id, String replay);
    public void onError(long session_id, int code, String error);
}

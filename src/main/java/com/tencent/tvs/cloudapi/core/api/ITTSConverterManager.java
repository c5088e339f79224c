package com.tencent.tvs.cloudapi.core.api;

public interface ITTSConverterManager {
    /**
     * The shown implementation returns 0 once the request is handed on and -1 when sending throws;
     * outcomes arrive only through the callback.
     */
    public int sendConverter(long session_id, String text, ITTSConverterCallback callback);
}

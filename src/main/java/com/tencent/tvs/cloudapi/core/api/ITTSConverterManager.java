package com.tencent.tvs.cloudapi.core.api;

public interface ITTSConverterManager {
    /**
     * The shown implementation always returns 0, and outcomes arrive only through the callback.
     */
    public int sendConverter(long session_id, String text, ITTSConverterCallback callback);
}

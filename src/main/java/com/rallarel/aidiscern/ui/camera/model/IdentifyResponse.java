/*
 * Extends NetResponse with a data field, keeping its message and code defaults; the only
 * constructor requires the data value.
 */
package com.rallarel.aidiscern.ui.camera.model;

import androidx.annotation.Keep;

import com.rallarel.aidiscern.network.NetResponse;

/**
 * 识别结果
 */
@Keep
public final class IdentifyResponse extends NetResponse {

    public IdentifyData data;

    public IdentifyResponse(IdentifyData data) {
        this.data = data;
    }

    public final IdentifyData getData() {
        return data;
    }

    public final void setData(IdentifyData data) {
        this.data = data;
    }
}

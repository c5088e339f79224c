/*
 * Location callbacks carrying the Tencent SDK's TencentLocation; errLocation passes no reason.
 */
package com.dallevan.back;

import com.tencent.map.geolocation.TencentLocation;

/**
 * 定位过程回调：开始、得到位置、失败
 */
public interface LocationBack {
    void startLocation();

    void endLocation(TencentLocation location);

    void errLocation();
}

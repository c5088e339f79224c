// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

import java.util.function.BiFunction;

public final class CameraUpdate {
    final BiFunction<TencentMap, CameraPosition, CameraPosition> apply;

    CameraUpdate(BiFunction<TencentMap, CameraPosition, CameraPosition> apply) {
        this.apply = apply;
    }
}

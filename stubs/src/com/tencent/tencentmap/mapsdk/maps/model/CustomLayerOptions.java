// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
package com.tencent.tencentmap.mapsdk.maps.model;

public class CustomLayerOptions {
    private String layerId;

    public CustomLayerOptions layerId(String layerId) {
        this.layerId = layerId;
        return this;
    }

    public String getLayerId() {
        return layerId;
    }
}

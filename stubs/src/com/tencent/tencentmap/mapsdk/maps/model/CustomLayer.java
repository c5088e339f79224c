// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class CustomLayer implements IOverlay {
    private final List<? super CustomLayer> owner;
    private final String layerId;

    public CustomLayer(List<? super CustomLayer> owner, CustomLayerOptions o) {
        this.owner = owner;
        layerId = o.getLayerId();
    }

    public String getLayerId() { return layerId; }

    @Override
    public void remove() {
        owner.remove(this);
    }
}

// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline implements IOverlay {
    private final List<? super Polyline> owner;
    private final List<LatLng> points;

    public Polyline(List<? super Polyline> owner, PolylineOptions o) {
        this.owner = owner;
        points = new ArrayList<>(o.points);
    }

    public List<LatLng> getPoints() { return points; }

    @Override
    public void remove() {
        owner.remove(this);
    }
}

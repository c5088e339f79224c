// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    /**
     * Style setters drop their arguments, which the SDK draws with; only points are kept.
     */
    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions borderColor(int borderColor) {
        return this;
    }

    public PolylineOptions borderWidth(float borderWidth) {
        return this;
    }

    public PolylineOptions lineCap(boolean lineCap) {
        return this;
    }

    public PolylineOptions lineType(int lineType) {
        return this;
    }

    public PolylineOptions level(int level) {
        return this;
    }
}

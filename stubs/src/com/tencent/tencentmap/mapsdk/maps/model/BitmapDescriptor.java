// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
// An icon is kept as what it was made from (resource id, Bitmap or View), since nothing is drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {
    public final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}

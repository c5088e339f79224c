// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
// Web Mercator with 256 px tiles, centred on the camera target, over the map view's size.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

/**
 * Converts between LatLng and view pixels with static Mercator helpers that map longitude and
 * latitude into the unit square, scaled by 256·2^zoom from the current camera, with the camera
 * target at the view centre.
 */
public class Projection {
    private final TencentMap map;

    Projection(TencentMap map) {
        this.map = map;
    }

    static double x(double lng) {
        return (lng + 180) / 360;
    }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lng(double x) {
        return x * 360 - 180;
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private double scale() {
        return 256 * Math.pow(2, map.getCameraPosition().zoom);
    }

    public Point toScreenLocation(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        return new Point((int) Math.round((x(p.longitude) - x(c.target.longitude)) * scale() + map.getViewWidth() / 2.0),
                (int) Math.round((y(p.latitude) - y(c.target.latitude)) * scale() + map.getViewHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        CameraPosition c = map.getCameraPosition();
        return new LatLng(lat(y(c.target.latitude) + (p.y - map.getViewHeight() / 2.0) / scale()),
                lng(x(c.target.longitude) + (p.x - map.getViewWidth() / 2.0) / scale()));
    }

    public VisibleRegion getVisibleRegion() {
        int w = map.getViewWidth(), h = map.getViewHeight();
        LatLng farLeft = fromScreenLocation(new Point(0, 0)), farRight = fromScreenLocation(new Point(w, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, h)), nearRight = fromScreenLocation(new Point(w, h));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}

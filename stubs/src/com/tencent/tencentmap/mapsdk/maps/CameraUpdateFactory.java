// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
// Bounds are fitted with Web Mercator (256 px tiles) to the map view's size; before the view has a
// size the zoom is kept.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

/**
 * Each factory wraps a function that TencentMap.moveCamera applies to the map and its current
 * camera. The bounds updates take their zoom from fit, and newLatLngBoundsRect shifts the centre
 * by half the padding difference, in pixels divided by the scale 256·2^zoom.
 */
public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((map, cur) -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((map, cur) -> CameraPosition.builder(cur).target(target).build());
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((map, cur) -> CameraPosition.builder(cur).target(target).zoom(zoom).build());
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate((map, cur) -> {
            float zoom = fit(map, cur, bounds, left + right, top + bottom);
            double scale = 256 * Math.pow(2, zoom);
            double x = (Projection.x(bounds.southwest.longitude) + Projection.x(bounds.northeast.longitude)) / 2 - (left - right) / 2.0 / scale;
            double y = (Projection.y(bounds.southwest.latitude) + Projection.y(bounds.northeast.latitude)) / 2 - (top - bottom) / 2.0 / scale;
            return new CameraPosition(new LatLng(Projection.lat(y), Projection.lng(x)), zoom, 0, 0);
        });
    }

    /** Keeps center in the middle and zooms so that the bounds fit around it. */
    public static CameraUpdate newLatLngBoundsWithMapCenter(LatLngBounds bounds, LatLng center, int padding) {
        return new CameraUpdate((map, cur) -> {
            LatLngBounds.Builder mirrored = LatLngBounds.builder().include(bounds.southwest).include(bounds.northeast)
                    .include(new LatLng(2 * center.latitude - bounds.southwest.latitude, 2 * center.longitude - bounds.southwest.longitude))
                    .include(new LatLng(2 * center.latitude - bounds.northeast.latitude, 2 * center.longitude - bounds.northeast.longitude));
            return new CameraPosition(center, fit(map, cur, mirrored.build(), 2 * padding, 2 * padding), 0, 0);
        });
    }

    private static float fit(TencentMap map, CameraPosition cur, LatLngBounds b, int padX, int padY) {
        int w = map.getViewWidth() - padX, h = map.getViewHeight() - padY;
        if (w <= 0 || h <= 0) return cur.zoom;
        double dx = Math.abs(Projection.x(b.northeast.longitude) - Projection.x(b.southwest.longitude));
        double dy = Math.abs(Projection.y(b.southwest.latitude) - Projection.y(b.northeast.latitude));
        double zoom = Math.min(Math.log(w / (256 * dx)), Math.log(h / (256 * dy))) / Math.log(2);
        return map.clampZoom((float) zoom);
    }
}

// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class Marker implements IOverlay {
    private final TencentMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title, snippet;
    private Object tag;
    private float zIndex;
    private boolean infoWindowEnable, clickable = true, infoWindowShown;

    public Marker(TencentMap map, MarkerOptions o) {
        this.map = map;
        position = o.position;
        icon = o.icon;
        title = o.title;
        snippet = o.snippet;
        tag = o.tag;
        zIndex = o.zIndex;
        infoWindowEnable = o.infoWindowEnable;
    }

    public LatLng getPosition() { return position; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public void setInfoWindowEnable(boolean enable) { infoWindowEnable = enable; }
    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void showInfoWindow() {
        if (!infoWindowEnable) return;
        if (!map.isMultipleInfowindowEnabled()) {
            for (Marker m : map.getMarkers()) if (m != this) m.hideInfoWindow();
        }
        // The adapter is only asked for its view, which is dropped because nothing is drawn here;
        // the SDK would show that view, while this stub only sets the shown flag.
        TencentMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null && adapter.getInfoWindow(this) == null) adapter.getInfoContents(this);
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    @Override
    public void remove() {
        hideInfoWindow();
        map.getMarkers().remove(this);
    }
}

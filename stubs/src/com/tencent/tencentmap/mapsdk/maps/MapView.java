// Stand-in for the Tencent Map SDK (not available here): the map view. Nothing is drawn; it holds
// the TencentMap, reports the map loaded once it is attached to a window, and turns the location
// source off when destroyed.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapView(Context context, TencentMapOptions options) {
        super(context);
    }

    public TencentMap getMap() {
        return map;
    }

    public TencentMap getMap(TencentMapOptions options) {
        return map;
    }

    public TencentMapContext getMapContext() {
        return map.getMapContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(map::onLoaded);
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.deactivateLocation();
    }
}

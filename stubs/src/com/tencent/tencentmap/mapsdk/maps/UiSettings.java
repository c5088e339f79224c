// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
// Gestures, compass and logo only change how a real renderer draws and reacts to touch.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setGestureScaleByMapCenter(boolean byCenter) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setLogoPosition(int anchor, int[] margins) {
    }
}

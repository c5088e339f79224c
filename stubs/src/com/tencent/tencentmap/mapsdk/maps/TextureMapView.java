// Stand-in for the Tencent Map SDK (not available here): the TextureView-backed map view, same as MapView.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, TencentMapOptions options) {
        super(context, options);
    }
}

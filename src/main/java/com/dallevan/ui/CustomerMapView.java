/*
 * A MapView subclass whose constructors only forward their arguments to the matching MapView
 * constructors.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;

public class CustomerMapView extends MapView {
    public CustomerMapView(Context context) {
        super(context);
    }

    public CustomerMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes TencentMapOptions for maps created in code rather than inflated from XML.
     */
    public CustomerMapView(Context context, TencentMapOptions options) {
        super(context, options);
    }
}

/*
 * Sends a navigation request to a MapUtils open method chosen by mapType: 0 calls openTencent, 1
 * calls openBaidu, 2 calls openGaoDe, and any other value does nothing. A null point throws
 * NullPointerException for types 0 to 2.
 */
package com.dallevan.util;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class RequestGuide {
    public static void request(Context context, int mapType, LatLng point, String addressDetail) {
        switch (mapType) {
            case 0:
                //腾讯地图
                MapUtils.openTencent(context, point.latitude, point.longitude, addressDetail);
                break;
            case 1:
                //百度地图
                MapUtils.openBaidu(context, point.latitude, point.longitude, addressDetail);
                break;
            case 2:
                //高德地图
                MapUtils.openGaoDe(context, point.latitude, point.longitude, addressDetail);
                break;
            default:
                //其他
                break;
        }
    }
}

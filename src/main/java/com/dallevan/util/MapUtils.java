/*
 * Checks whether a map app is installed and, if so, hands it a driving-route request as an
 * ACTION_VIEW intent in that app's URI scheme. Each open method calls checkMapAppIsExist first.
 * When the package is missing, that method shows a toast and returns false, and nothing is
 * launched. Coordinates go through GPSUtils.gps84_To_bd09 for the BAIDU_PKG and GAODE_PKG routes
 * and are passed unconverted for Tencent_PKG.
 */
package com.dallevan.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.hjq.toast.ToastUtils;

public class MapUtils {
    public static final String GAODE_PKG = "com.autonavi.minimap";
    public static final String BAIDU_PKG = "com.baidu.BaiduMap";
    public static final String Tencent_PKG = "com.tencent.map";

    public static boolean checkMapAppIsExist(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws PackageManager.NameNotFoundException for a package that is not
            // installed. The catch leaves packageInfo null, which is the not-installed signal
            // below.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            // Only the three package constants get a toast; any other package name returns false
            // with no message.
            switch (packageName) {
                case BAIDU_PKG:
                    ToastUtils.show("百度地图未安装！");
                    break;
                case GAODE_PKG:
                    ToastUtils.show("高德地图未安装！");
                    break;
                case Tencent_PKG:
                    ToastUtils.show("腾讯地图未安装！");
                    break;
                default:
                    break;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据包名打开对应的APP
     */
    public static void openBaidu(Context context, double lat, double lng, String addressDetail) {
        //判断是否已经安装APP
        if (checkMapAppIsExist(context, BAIDU_PKG)) {
            //打开app
            Intent intent = new Intent(Intent.ACTION_VIEW);
            double[] bd09 = GPSUtils.gps84_To_bd09(lat, lng);
            // Uri.encode keeps characters such as '&' or '|' in the address from breaking the
            // query. '|' is what separates the name part from the latlng part of destination.
            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置&coord_type=bd09ll&destination=name:" + Uri.encode(addressDetail) + "|latlng:" + bd09[0] + "," + bd09[1] + "&mode=driving&src=YOUR_APP_SRC"));
            context.startActivity(intent);
        }
    }

    /**
     * 根据包名打开对应的APP
     */
    public static void openGaoDe(Context context, double lat, double lng, String addressDetail) {
        //判断是否已经安装APP
        if (checkMapAppIsExist(context, GAODE_PKG)) {
            //打开app
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setPackage limits resolution to GAODE_PKG, so no other app can take this route URI.
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            double[] bd09 = GPSUtils.gps84_To_bd09(lat, lng);
            intent.setData(Uri.parse("amapuri://route/plan/?sname=我的位置&dlat=" + bd09[0] + "&dlon=" + bd09[1] + "&dname=" + Uri.encode(addressDetail) + "&dev=0&t=0"));
            context.startActivity(intent);
        }
    }

    /**
     * 根据包名打开对应的APP
     */
    public static void openTencent(Context context, double lat, double lng, String addressDetail) {
        //判断是否已经安装APP
        if (checkMapAppIsExist(context, Tencent_PKG)) {
            //打开app
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // tocoord receives lat and lng exactly as passed, with no conversion.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&from=&to=" + Uri.encode(addressDetail) + "&tocoord=" + lat + "," + lng + "&referer=YOUR_APP_REFERER"));
            context.startActivity(intent);
        }
    }
}

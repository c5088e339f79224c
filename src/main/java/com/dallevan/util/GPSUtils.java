/*
 * Stateless coordinate math. gps84_To_bd09 chains gps84_To_Gcj02, which adds polynomial offsets
 * from transformLat and transformLng, with gcj02_To_Bd09. mercator2lonLat stands apart. Arrays
 * hold latitude first, while the two transform helpers take the longitude offset as x and the
 * latitude offset as y.
 */
package com.dallevan.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 坐标转换：WGS84 → 百度 BD09，Web 墨卡托 → 经纬度
 */
public class GPSUtils {

    public static final double PI = Math.PI;
    /**
     * Used only by gcj02_To_Bd09 as the scale inside its sine and cosine tweaks.
     */
    public static final double X_PI = Math.PI * 3000.0 / 180.0;
    /** 克拉索夫斯基椭球长半轴与偏心率平方 */
    public static final double A = 6378245.0;
    public static final double EE = 0.00669342162296594323;

    /** WGS84 转 GCJ02（火星坐标），返回 {lat, lng} */
    public static double[] gps84_To_Gcj02(double lat, double lng) {
        // Offsets are evaluated relative to longitude 105 and latitude 35.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Turns the offsets into degrees: latitude divides by the meridian radius
        // A(1-EE)/(1-EE·sin²φ)^1.5 and longitude by the parallel radius A/sqrt(1-EE·sin²φ)·cosφ,
        // each times π/180.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    /** GCJ02 转 BD09，返回 {lat, lng} */
    public static double[] gcj02_To_Bd09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        // Polar form: the distance z and angle theta get small sinusoidal tweaks, then fixed
        // shifts of 0.006 latitude and 0.0065 longitude are added.
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /** WGS84 转 BD09，返回 {lat, lng} */
    public static double[] gps84_To_bd09(double lat, double lng) {
        double[] gcj02 = gps84_To_Gcj02(lat, lng);
        return gcj02_To_Bd09(gcj02[0], gcj02[1]);
    }

    /** Web 墨卡托（米）转经纬度，键为 "lat" 和 "lng" */
    public static Map<String, Double> mercator2lonLat(double x, double y) {
        // 20037508.34 m is half the Web Mercator world width, so x=20037508.34 maps to longitude
        // 180.
        double lng = x / 20037508.34 * 180;
        double lat = y / 20037508.34 * 180;
        // Inverse Mercator, lat = 2·atan(e^y) minus 90° with y in radians; y=0 gives latitude 0.
        lat = 180 / PI * (2 * Math.atan(Math.exp(lat * PI / 180)) - PI / 2);
        Map<String, Double> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        return map;
    }

    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}

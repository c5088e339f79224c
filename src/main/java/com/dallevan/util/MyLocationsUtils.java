/*
 * Map helpers built on the Tencent map and location SDKs. They turn bean lists into LatLng lists
 * or LatLngBounds, add anchor markers, and run one-shot location requests. getInstance creates a
 * new object on every call, so mLocationManager and the start coordinates belong to that instance
 * only. Each location method gets the shared manager from DalleVanApplication, calls
 * locationBack.startLocation, then asks for one fresh fix. The listener for that fix runs on the
 * main looper and ends with endLocation, or with errLocation in startDrawLine.
 */
package com.dallevan.util;

import android.os.Looper;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.back.LocationBack;
import com.dallevan.bean.NearToiletBean;
import com.dallevan.bean.ParkingLotBean;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.bean.GuideMarkerBean;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.IOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MyLocationsUtils {
    public static final String TAG = MyLocationsUtils.class.getSimpleName();
    /**
     * Within this class, only the map-view showMyself callback writes the start coordinates; they
     * stay 0.0 until a fix arrives there.
     */
    public double startLatitude;
    public double startLongitude;
    public TencentLocationManager mLocationManager;

    /**
     * Unboxes the values in list order. An empty list yields an empty array, and a null element
     * throws NullPointerException at doubleValue.
     */
    public static double[] ListToDouble(List<Double> intList) {
        double[] ret = new double[intList.size()];
        Double[] t = new Double[intList.size()];
        intList.toArray(t);
        for (int i = 0; i < ret.length; i++) {
            ret[i] = t[i].doubleValue();
        }
        return ret;
    }

    public static MyLocationsUtils getInstance() {
        return new MyLocationsUtils();
    }

    /**
     * 根据地图中的点生成地图区域
     */
    private LatLngBounds getLatLngBounds(LatLng mine, List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();

        // When mine is null, no point is included, so build() runs on an empty builder.
        if (mine != null) {
            for (int i = 0; i < points.size(); i++) {
                LatLng latLng = points.get(i);
                // Reflects each point through mine (2·mine − point), so the bounds are centred on
                // mine and reach the farthest point in every direction. For example, mine (30.0,
                // 120.0) and point (30.1, 120.2) also add (29.9, 119.8).
                LatLng otherLatLng = new LatLng(mine.latitude * 2 - latLng.latitude, mine.longitude * 2 - latLng.longitude);
                builder.include(latLng);
                builder.include(otherLatLng);
            }
        }
        return builder.build();
    }

    /**
     * 规划线路时，设置起点、终点
     *
     * @param mTencentMap 地图
     * @param point       这个表示经纬度
     * @param res_id      标记类型
     */
    public synchronized static void setMarker(TencentMap mTencentMap, LatLng point,
                                              Object obj, List<IOverlay> overLayList, int... res_id) {
        // Only res_id[0] is read. A value of 1 picks anchor_point; 0, any other value, or no
        // argument picks anchor_point_green.
        int res_mark = 0;
        if (res_id.length > 0) {
            res_mark = res_id[0];
        }
        BitmapDescriptor iconStart = BitmapDescriptorFactory.fromResource(res_mark == 1 ? R.mipmap.anchor_point : R.mipmap.anchor_point_green);

        //添加起点
        Marker marker = mTencentMap.addMarker(new MarkerOptions(point)//坐标值
                .icon(iconStart)//自定义marker图标
                .flat(true) //设置平贴地图
                .tag(obj)//设置对象的标识值
        );
        // The tag set above carries obj, so code handling this marker can map it back to its
        // source object.
        marker.setClickable(true);
        // A non-null list receives the marker so the caller holds a reference to it; with null,
        // the marker is recorded nowhere here.
        if (overLayList != null) {
            overLayList.add(marker);
        }
    }

    /**
     * 根据标记点生成地图区域
     */
    public LatLngBounds getLatLngBounds(List<GuideMarkerBean> recommendEndPoiItemList) {
        // Unlike the private overload, points are included as they are, so the bounds cover the
        // markers without centring on any position.
        LatLngBounds.Builder builder = LatLngBounds.builder();

        for (int i = 0; i < recommendEndPoiItemList.size(); i++) {
            LatLng latLng = new LatLng(recommendEndPoiItemList.get(i).getLatitude(), recommendEndPoiItemList.get(i).getLongitude());
            builder.include(latLng);
        }
        return builder.build();
    }

    /**
     * Same coordinates as getLatLngBounds, kept in list order, for callers that need the points
     * themselves.
     */
    public List<LatLng> getLatLngLists(List<GuideMarkerBean> recommendEndPoiItemList) {
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < recommendEndPoiItemList.size(); i++) {
            LatLng latLng = new LatLng(recommendEndPoiItemList.get(i).getLatitude(), recommendEndPoiItemList.get(i).getLongitude());
            list.add(latLng);
        }
        return list;
    }

    public LatLngBounds getLatLngParkingLotLists(List<ParkingLotBean> parkingLot) {
        LatLngBounds.Builder builder = LatLngBounds.builder();

        for (int i = 0; i < parkingLot.size(); i++) {
            ParkingLotBean parkingLotBean = parkingLot.get(i);
            String toCoord_lat = parkingLotBean.getLat() ;
            String toCoord_lng = parkingLotBean.getLng();
            // Bean coordinates are strings, parsed by TypeConvertUtil.stringToDouble. Whatever it
            // returns for unparsable text is where that entry lands in the bounds.
            double lat = TypeConvertUtil.stringToDouble(toCoord_lat);
            double lng = TypeConvertUtil.stringToDouble(toCoord_lng);
            LatLng latLng = new LatLng(lat, lng);
            builder.include(latLng);
        }
        return builder.build();
    }

    public LatLngBounds getLatLngToiletLists(List<NearToiletBean> list) {
        LatLngBounds.Builder builder = LatLngBounds.builder();

        for (int i = 0; i < list.size(); i++) {
            // Same parsing as getLatLngParkingLotLists, but it reads getLatitude and getLongitude
            // instead of getLat and getLng.
            NearToiletBean parkingLotBean = list.get(i);
            String toCoord_lat = parkingLotBean.getLatitude() ;
            String toCoord_lng = parkingLotBean.getLongitude();
            double lat = TypeConvertUtil.stringToDouble(toCoord_lat);
            double lng = TypeConvertUtil.stringToDouble(toCoord_lng);
            LatLng latLng = new LatLng(lat, lng);
            builder.include(latLng);
        }
        return builder.build();
    }

    public void showMyself(LocationBack locationBack) {
        mLocationManager = DalleVanApplication.getLocationManager();
        // startLocation runs before the request is issued, so on the same LocationBack it always
        // comes before endLocation.
        locationBack.startLocation();
        //获取当前位置
        mLocationManager.requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                // Passes on the callback's own TencentLocation without checking the code i, so
                // endLocation runs whatever code arrives.
                locationBack.endLocation(tencentLocation);
            }

            // Status updates are ignored here and in the other listeners.
            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, Looper.getMainLooper());
    }


    /**
     * [显示我的位置，并移动camera]
     *
     * @param mapView      地图
     * @param locationBack 定位回调
     */
    public void showMyself(MapView mapView, LocationBack locationBack) {
        TencentMap tencentMap = mapView.getMap();
        mLocationManager = DalleVanApplication.getLocationManager();
        locationBack.startLocation();

        mLocationManager.requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                // Here endLocation gets getLastKnownLocation instead of the callback argument. It
                // runs before the try, so an exception while placing the marker or moving the
                // camera cannot stop it.
                locationBack.endLocation(mLocationManager.getLastKnownLocation());
                try {
                    startLatitude = mLocationManager.getLastKnownLocation().getLatitude();
                    startLongitude = mLocationManager.getLastKnownLocation().getLongitude();
                    // The marker is added with no tag, no overlay list and no res_id, so it uses
                    // anchor_point_green. The camera then moves to zoom level 15.5.
                    LatLng latLng = new LatLng(startLatitude, startLongitude);
                    //添加起点
                    setMarker(tencentMap, latLng, null, null);
                    //移动至自己的位置
                    tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.5f));
                } catch (Exception e) {
                    // Exceptions here are only printed; locationBack has already received
                    // endLocation.
                    e.printStackTrace();
                }

            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, Looper.getMainLooper());
    }

    /**
     * 定位画线路
     */
    public synchronized void startDrawLine(LocationBack locationBack) {
        // synchronized covers only issuing the request. The listener runs later on the main
        // looper, outside the lock.
        mLocationManager = DalleVanApplication.getLocationManager();
        locationBack.startLocation();//这里初始化画线路
        mLocationManager.requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                // Codes 0, 1 and 2 get their own handling. Any other code calls errLocation, so
                // the work begun by startLocation always gets an end call.
                switch (i) {
                    case 0://定位成功
                        // On success this passes getLastKnownLocation, not the callback's
                        // tencentLocation.
                        locationBack.endLocation(mLocationManager.getLastKnownLocation());
                        Log.e(TAG, "DrawLine successed!");
                        break;
                    case 1://网络问题
                        locationBack.errLocation();
                        ToastUtils.show("定位失败！网络不稳定！");
                        break;
                    case 2://无法获取当前位置
                        locationBack.errLocation();
                        ToastUtils.show("定位失败！请检查是否打开了GPS、WI-FI、app授权等，或前往空旷地域再尝试！");
                        break;
                    default:
                        locationBack.errLocation();
                        break;
                }

            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, Looper.getMainLooper());
    }
}

/*
 * Shows a walking route on a Tencent map, from the device's live position to one guide point
 * passed in through the intent. onCreate sets up the map. Once the map has loaded, it places the
 * destination marker, hides the loading dialog and asks for location permission, and a full grant
 * starts continuous location updates. Each successful fix goes to the map's location layer and
 * triggers a request to the Tencent walking-direction web service. That service's compressed
 * polyline is decoded into points and drawn as one replaceable line, while distance and time go
 * into a text view. A locate button separately asks for one fresh fix and recentres the camera on
 * it.
 */
package com.dallevan.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.AppBaseActivity;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.back.LocationBack;
import com.dallevan.bean.Json;
import com.dallevan.framework.okhttp.DataCallBack;
import com.dallevan.framework.okhttp.OkHTTPManger;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.guide.bean.GuideMarkerBean;
import com.dallevan.ui.CustomerMapView;
import com.dallevan.util.MyLocationsUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.OverlayLevel;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import app.guide.ui.MarkerInfoWindowAdapter;

import com.google.gson.Gson;

import okhttp3.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the listener that receives location fixes and as the map's location source, so
 * the map calls activate and deactivate on it while the location manager calls onLocationChanged.
 */
public class MapGuideRouteWalkActivity extends AppBaseActivity implements TencentLocationListener, LocationSource {
    public CustomerMapView mapView = null;
    public TencentMap tencentMap = null;
    public TencentLocationManager locationManager = null;
    public MarkerInfoWindowAdapter infoWindowAdapter;
    /**
     * Destination read from the intent in onCreate. The map-loaded callback and requestRoute both
     * dereference it, so the activity must be started with the extra set, as newIntent does.
     */
    public GuideMarkerBean guideMarker = null;
    public TextView distanceView;
    /**
     * The single route line on the map. drawRoute removes it before adding a new one, so repeated
     * fixes replace the line instead of stacking copies.
     */
    public Polyline routePolyline = null;

    /**
     * Latest fix position, written by onLocationChanged and read by requestRoute as the route
     * origin.
     */
    public double currentLatitude;
    public double currentLongitude;

    //  获取坐标的对象
    public TencentLocationRequest locationRequest = null;
    /**
     * Set by activate and cleared by deactivate. onLocationChanged pushes each fix through it so
     * the map can draw the my-location icon.
     */
    public OnLocationChangedListener locationChangedListener = null;

    /**
     * The extra key must match the one onCreate reads, and the bean travels as a Serializable.
     */
    public static Intent newIntent(Activity mContext, GuideMarkerBean bean) {
        Intent intent = new Intent(mContext, MapGuideRouteWalkActivity.class);
        intent.putExtra("GuideMarkerBean", bean);
        return intent;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_map_guide_route_walk;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    /**
     * Must run before initMap, which reads mapView to obtain the map.
     */
    public final void initView() {
        mapView = findViewById(R.id.customerMapView);
        distanceView = findViewById(R.id.textView309);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSearchViewToolBar().setTitle("路线导览");
        setStatusBarFontIconDark(true);

        // Read before initMap and before the map-loaded callback is registered, because that
        // callback builds the marker from it.
        guideMarker = (GuideMarkerBean) getIntent().getSerializableExtra("GuideMarkerBean");
        initView();
        initMap();
        // The loading dialog stays up until the map-loaded callback or a failed or empty route
        // response hides it.
        DialogUtil.showLoading(this);

        findViewById(R.id.fwt_local_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for one fresh fix and, when it arrives, moves the camera to it at zoom
                // 15.5. If the location handed back is null, the getter call throws and the catch
                // absorbs it, so the camera stays put.
                locateCurrent(MapGuideRouteWalkActivity.this, getMapView(MapGuideRouteWalkActivity.this), new LocationBack() {
                    @Override
                    public void startLocation() {

                    }

                    @Override
                    public void endLocation(TencentLocation location) {
                        try {

                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            LatLng currentLatLng = new LatLng(latitude, longitude);
                            getTencentMap(MapGuideRouteWalkActivity.this).moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15.5f));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void errLocation() {

                    }
                });
            }
        });


        // Runs once the map has loaded, so overlays are added only to a ready map. Permission is
        // requested only after the marker is placed, and that request is what starts location
        // updates and route requests.
        tencentMap.addOnMapLoadedCallback(() -> {
            CustomLayerOptions customLayerOptions = new CustomLayerOptions()
                    .layerId("5ef1dcd95635");
            tencentMap.addCustomLayer(customLayerOptions);

            // The destination gets a flat, unclickable icon centred on the point, with its info
            // window opened at once; initMap enables several info windows at a time.
            LatLng latLng = new LatLng(guideMarker.getLatitude(), guideMarker.getLongitude());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_guide_position);
            MarkerOptions markerOptions = new MarkerOptions(latLng)
                    .icon(bitmapDescriptor)
                    .flat(true)
                    .infoWindowAnchor(0.5f, 0.85f)
                    .anchor(0.5f, 0.5f)
                    .level(OverlayLevel.OverlayLevelAboveLabels);
            // Zoom 15.5 on the destination replaces the wide starting view set in initMap.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15.5f);
            tencentMap.moveCamera(cameraUpdate);
            Marker marker = tencentMap.addMarker(markerOptions);
            marker.showInfoWindow();
            marker.setClickable(false);

            DialogUtil.hideLoading();
            requestPermission(mapView);

        });
    }

    public final void initMap() {
        tencentMap = mapView.getMap();
        tencentMap.setMapType(2);
        UiSettings mapGesture = tencentMap.getUiSettings();
        mapGesture.setCompassEnabled(false);
        mapGesture.setGestureScaleByMapCenter(false);
        MyLocationStyle mMyLocationStyle = new MyLocationStyle();
        mMyLocationStyle.myLocationType(1);
        mMyLocationStyle.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_location));
        tencentMap.setMyLocationStyle(mMyLocationStyle);

        // With this activity as location source and my-location enabled, the map calls activate,
        // which also requests permission. Permission can therefore be asked both from here and
        // from the map-loaded callback.
        tencentMap.setLocationSource(this);

        tencentMap.setTrafficEnabled(false);
        tencentMap.setMyLocationEnabled(true);
        tencentMap.enableMultipleInfowindow(true);

        // Fixed starting view at zoom 10.5 with no tilt or rotation, shown only until the
        // map-loaded callback moves to the destination.
        double latitude = 25.525241;
        double longitude = 119.75743;
        CameraPosition cameraPosition = new CameraPosition(new LatLng(
                latitude, longitude), 10.5f, 0, 0);

        CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);
        tencentMap.moveCamera(update);

        // The adapter renders marker info windows. The destination's window is opened in the
        // map-loaded callback.
        infoWindowAdapter = new MarkerInfoWindowAdapter(this, R.mipmap.icon_guide_end);
        tencentMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    /**
     * Uses the application-wide location manager and asks for one fresh fix delivered on the main
     * looper. The callback ignores the fix it receives and reports the manager's last known
     * location instead, which the caller must be ready to find null.
     */
    public final void requestSingleLocation(MapView mapView, LocationBack locationBack) {
        locationManager = DalleVanApplication.getLocationManager();
        locationBack.startLocation();
        locationManager.requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                locationBack.endLocation(getLocationManager(MapGuideRouteWalkActivity.this).getLastKnownLocation());
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, Looper.getMainLooper());
    }

    //  定位监听
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // 获取定位数据
        locationChangedListener = onLocationChangedListener;
        // 开启定位
        requestPermission(mapView);
    }

    //  定位停止
    @Override
    public void deactivate() {
        // locationManager must be non-null here. That holds once getLocation or
        // requestSingleLocation has run.
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    //  开启定位
    public final void getLocation() {
        // Continuous updates at a 1000 ms interval with GPS, direction and indoor mode enabled,
        // delivered to this activity's onLocationChanged on the main looper.
        locationManager = DalleVanApplication.getLocationManager();
        locationRequest = TencentLocationRequest.create();
        //  设置请求级别
        locationRequest.setRequestLevel(1);
        //  设置返回 GPS
        locationRequest.setAllowGPS(true);
        //  设置返回方向信息
        locationRequest.setAllowDirection(true);
//        室内定位
        locationRequest.setIndoorLocationMode(true);
        //          设置定位时间间隔
        locationRequest.setInterval(1000);
        //  开启定位
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.getMainLooper());
        // Codes 1, 2 and 3 each get a message. Any other return code leaves msg empty, so no toast
        // is shown.
        String msg = "";
        switch (error) {
            case 1:
                msg = "设备缺少使用腾讯定位服务需要的基本条件";
                break;
            case 2:
                msg = "manifest 中配置的 key 不正确";
                break;
            case 3:
                msg = "自动加载libtencentloc.so失败";
                break;
        }
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    //  定位成功
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only successful fixes are used; fixes with any other status are dropped without notice.
        if (i == TencentLocation.ERROR_OK) {

            currentLatitude = tencentLocation.getLatitude();
            currentLongitude = tencentLocation.getLongitude();

            //  把定位结果交给地图
            Location location = new Location(tencentLocation.getProvider());
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            // When the fix reports a bearing of exactly 0, the sensor direction enabled by
            // setAllowDirection is used instead, so the icon can still show a heading while
            // standing still.
            location.setBearing(tencentLocation.getBearing() == 0 ? (float) tencentLocation.getDirection() : tencentLocation.getBearing());
            locationChangedListener.onLocationChanged(location);

            // A route request is sent for every successful fix, so with the 1000 ms interval the
            // route is refetched repeatedly and each response replaces the drawn line.
            requestRoute();
        }
    }

    //  定位状态
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * 请求路线
     */
    public final void requestRoute() {
        LatLng mEndLatLng = new LatLng(guideMarker.getLatitude(), guideMarker.getLongitude());
        Map<String, String> params = new HashMap<>();
        // Both points are sent as "latitude,longitude" text built by concatenating the doubles.
        params.put("from", currentLatitude + "," + currentLongitude);
        params.put("to", mEndLatLng.latitude + "," + mEndLatLng.longitude);
        //  返回Json 格式
        params.put("ouput", "json");
        params.put("key", "YOUR_MAP_KEY");

        OkHTTPManger.getInstance().getMapAsynBackStringWithParms("https://apis.map.qq.com/ws/direction/v1/walking/", params, new DataCallBack<String>() {
            @Override
            public void requestSuccess(String result) {

                List<LatLng> latLngList = new ArrayList<>();

                Gson gson = new Gson();
                Json json = gson.fromJson(result, Json.class);
                // A missing result or an empty route list hides the dialog and leaves any existing
                // line in place.
                if (json == null || json.getResult() == null || json.getResult().getRoutes() == null
                        || json.getResult().getRoutes().isEmpty()) {
                    DialogUtil.hideLoading();
                    return;
                }
                List<Json.ResultBean.RoutesBean> routesBeanList = json.getResult().getRoutes();
                // Only the first route is used. Its polyline arrives as a flat number list that is
                // decoded below into latitude and longitude pairs.
                double[] coorData = MyLocationsUtils.ListToDouble(routesBeanList.get(0).getPolyline());

                // Distance is shown in metres and duration in minutes, as the format text below
                // states.
                int distance = json.getResult().getRoutes().get(0).getDistance();
                int min = json.getResult().getRoutes().get(0).getDuration();

                //  设置距离
                runOnUiThread(() -> getDistanceView(MapGuideRouteWalkActivity.this).setText(String.format("步行%s米 %s分钟", distance, min)));

                if (coorData == null) return;
                // Every value from index 2 on is an offset in millionths from the value two places
                // earlier, already decoded because the loop runs forward. For example, [39.9,
                // 116.3, 1000, -2000] becomes [39.9, 116.3, 39.901, 116.298].
                for (int i = 2; i < coorData.length; i++) {
                    coorData[i] = coorData[i - 2] + coorData[i] / 1000000.0;
                }

                // Even indices are latitudes and odd ones longitudes. A trailing unpaired value is
                // skipped because the loop stops before the last index.
                for (int i = 0; i < coorData.length - 1; i = i + 2) {
                    double latitude = coorData[i];
                    double longitude = coorData[i + 1];
                    LatLng latLng = new LatLng(latitude, longitude);
                    latLngList.add(latLng);
                }
                drawRoute(latLngList);
            }

            @Override
            public void error(String msg) {
                DialogUtil.hideLoading();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                DialogUtil.hideLoading();
            }

            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 画路线
     *
     * @param latLngList 点集合
     */
    public void drawRoute(List<LatLng> latLngList) {
        // Removing the old line first keeps exactly one route on the map after each response.
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
        // 9 dp blue line with a 1 dp white border and rounded caps, drawn above buildings so it
        // stays visible. dip2px converts the widths to pixels for the screen density.
        PolylineOptions options = new PolylineOptions().
                addAll(latLngList).
                level(OverlayLevel.OverlayLevelAboveBuildings).
                lineCap(true).
                borderWidth(ScreenUtil.dip2px(this, 1f)).
                borderColor(0xFFFFFFFF).
                color(0xFF04ABFE).
                width(ScreenUtil.dip2px(this, 9f));
        routePolyline = tencentMap.addPolyline(options);
    }

    /**
     * Each lifecycle callback below is forwarded to the map view, which depends on them to start,
     * pause and release its rendering.
     */
    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * These static accessors let the anonymous callbacks reach the activity's fields through an
     * explicit activity reference.
     */
    public static CustomerMapView getMapView(MapGuideRouteWalkActivity activity) {
        return activity.mapView;
    }

    public static TencentMap getTencentMap(MapGuideRouteWalkActivity activity) {
        return activity.tencentMap;
    }

    public static TencentLocationManager getLocationManager(MapGuideRouteWalkActivity activity) {
        return activity.locationManager;
    }

    public static TextView getDistanceView(MapGuideRouteWalkActivity activity) {
        return activity.distanceView;
    }

    /**
     * 开始定位
     */
    public static void startLocating(MapGuideRouteWalkActivity activity) {
        activity.getLocation();
    }

    /**
     * The mapView argument is passed through to requestSingleLocation, which does not read it.
     */
    public static void locateCurrent(MapGuideRouteWalkActivity activity, MapView mapView, LocationBack locationBack) {
        activity.requestSingleLocation(mapView, locationBack);
    }

    @SuppressLint("CheckResult")
    public void requestPermission(View view) {
        XXPermissions.with(this)
                .permission(Permission.Group.LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Location updates start only when every requested permission was granted.
                        // A partial grant shows a toast and nothing else, so no route is ever
                        // requested.
                        if (isAll) {
                            startLocating(MapGuideRouteWalkActivity.this);
                        } else {
                            ToastUtils.show("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true, the user is sent to the app's permission settings
                        // and the activity stays open. Otherwise the activity closes, since the
                        // route needs a location.
                        if (quick) {
                            ToastUtils.show("请打开你的定位,否则无法获取数据");
                            XXPermissions.gotoPermissionSettings(mContext);
                        } else {
                            ToastUtils.show("获取权限失败");
                            finish();
                        }
                    }
                });
    }
}

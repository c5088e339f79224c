/*
 * Shows nearby toilets on a Tencent map. Once location permissions are granted, continuous
 * location updates feed the map's blue dot, and the first successful fix is stored and used for
 * one nearby-toilet query through the presenter. The presenter's result fills the bottom info
 * panel with the first toilet and slides the panel up. Only when that animation ends does the code
 * draw one marker per toilet and fit the camera to them. Marker tags are indices into toiletList,
 * so tapping a marker selects that entry, highlights it with a larger icon and refills the panel.
 * The selected toilet is the shared state read by the detail, route and map-picker buttons, and
 * each of them returns early while it is null.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.back.LocationBack;
import com.dallevan.bean.Json;
import com.dallevan.bean.NearToiletBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.okhttp.DataCallBack;
import com.dallevan.framework.okhttp.OkHTTPManger;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.LocationUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.AutoLineFeedLayoutManager;
import com.dallevan.model.ToiletModel;
import com.dallevan.presenter.ToiletPresenter;
import com.dallevan.ui.ShadowLayout;
import com.dallevan.util.MyLocationsUtils;
import com.dallevan.util.RequestGuide;
import com.dallevan.view.ToiletView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tvs.cloudapi.tools.Logger;

import com.google.gson.Gson;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

import okhttp3.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近的厕所
 */
public class FindWcToiletActivity extends AppBaseActivity implements View.OnClickListener, TencentLocationListener, ToiletView<NearToiletBean>, LocationBack, LocationSource {
    public static final String TAG = FindWcToiletActivity.class.getSimpleName();
    /**
     * Entries for the map-picker bottom menu; the picker's result id is read back in
     * onActivityResult.
     */
    public static final String[] mapNames = {"腾讯地图", "百度地图", "高德地图"};
    public TextView maleSurplusText, femaleSurplusText, thirdSurplusText, distanceText, toiletNameText;
    /**
     * Toilets from the latest nearby query. Marker tags are positions in this list, so showResult
     * clears and refills it in place; it is set to null only in onDestroy.
     */
    public List<NearToiletBean> toiletList;
    public ShadowLayout shadowLayout;
    public ConstraintLayout contentLayout;
    public BaseRecyclerAdapter<String> labelAdapter;
    public ToiletPresenter presenter;
    public RecyclerView labelRecycler;
    /**
     * Last zoom the camera settled at, updated by the camera listener. It is reused when centering
     * on a selected toilet, so selecting a toilet pans the map without changing the zoom.
     */
    public float zoomLevel = 12;
    /**
     * Toilet currently shown in the panel. It stays null until the first query result arrives, and
     * every action button returns early while it is null.
     */
    public NearToiletBean selectedToilet;
    /**
     * Position of the first successful fix, used as the origin for every distance shown. Later
     * fixes do not update it.
     */
    public double myLatitude, myLongitude;

    public MapView mapView = null;
    public TencentMap tencentMap = null;
    public UiSettings uiSettings = null;
    public TencentLocationManager locationManager = null;
    /**
     * Backing list of labelAdapter. fillToiletInfo mutates it in place and then notifies the
     * adapter, so it is never reassigned.
     */
    public List<String> labels = new ArrayList<>();
    public TencentLocationRequest locationRequest = null;
    /**
     * Callback the map hands over through activate; forwarding fixes to it moves the blue dot.
     * deactivate clears it, after which onLocationChanged stops forwarding.
     */
    public LocationSource.OnLocationChangedListener locationChangedListener = null;

    @Override
    public int initLayout() {return R.layout.activity_find_wc_toilet;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideSearchToolBar();
        setStatusBarFontIconDark(true);

        toiletList = new ArrayList<>();

        // Order matters here: initMap reads mapView set by initView, and initEvent registers the
        // marker listener on tencentMap created by initMap.
        initView();     // 加载视图
        initMap();      // 初始化地图
        initEvent();    // 绑定事件
        // This activity is the view attached to the presenter, and it exposes showResult, showerr
        // and the loading callbacks to it. onLocationChanged uses the presenter on the first fix.
        presenter = createPresenter();
        presenter.attachView(this);

        // This must run before any query result arrives, because fillToiletInfo notifies
        // labelAdapter.
        initLabelList();
    }

    public ToiletPresenter createPresenter() {return new ToiletPresenter(new ToiletModel());}

    public final void initView() {
        shadowLayout = findViewById(R.id.shadowLayout);
        contentLayout = findViewById(R.id.fwt_cl);
        maleSurplusText = findViewById(R.id.textView73);
        femaleSurplusText = findViewById(R.id.textView75);
        thirdSurplusText = findViewById(R.id.textView77);
        distanceText = findViewById(R.id.textView71);
        labelRecycler = findViewById(R.id.ll_reamk);
        mapView = findViewById(R.id.customerMapView);
        toiletNameText = findViewById(R.id.tv_name);
    }

    public final void initMap() {
        tencentMap = mapView.getMap(); // 获取地图对象
        tencentMap.setMapType(2);

        // 获取UI组件的管理器，可完成对UI组件的状态管理
        uiSettings = tencentMap.getUiSettings();
        uiSettings.setCompassEnabled(false);// 设置界面不显示指南针图标
        uiSettings.setGestureScaleByMapCenter(false);// 屏幕上的缩放手势事件，以出发点为中心缩放

        tencentMap.setMyLocationEnabled(true); // 设置当前位置显示

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // 自定义定位小蓝点的图标
        myLocationStyle.icon(BitmapDescriptorFactory.
                fromResource(R.mipmap.map_icon_location));
        tencentMap.setMyLocationStyle(myLocationStyle); // 设置定位蓝点的Style


        // 设置定位监听
        tencentMap.setLocationSource(this); // 自定义定位监听
        // With this activity registered as the location source, the map passes its listener to
        // activate and stops it through deactivate.
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setTrafficEnabled(false); // 设置实时路况

        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {}

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // Only the settled zoom is kept; intermediate camera movement is ignored.
                zoomLevel = cameraPosition.zoom;
            }
        });


        // Fixed starting view at zoom 10.5, kept until a location fix, a selection or the toilet
        // list moves the camera.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(25.525241, 119.757430), 10.5f, 0f, 0f));
        tencentMap.moveCamera(update);
    }

    public final void initEvent() {
        findViewById(R.id.textView70).setOnClickListener(this);
        findViewById(R.id.textView78).setOnClickListener(this);
        findViewById(R.id.textView79).setOnClickListener(this);
        findViewById(R.id.imageView27).setOnClickListener(this);
        findViewById(R.id.fwt_local_iv).setOnClickListener(this);
        findViewById(R.id.search_box).setOnClickListener(this);

        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only toilet markers carry a tag: their list index set in addToiletMarkers, which
                // the highlight marker copies. The untagged start marker from drawRoute is
                // therefore ignored.
                if (marker.getTag() != null) {
                    if (toiletList == null) return false;
                    // The cast expects the Integer index boxed by addToiletMarkers; for example,
                    // tag 3 selects toiletList.get(3).
                    int position = (int) marker.getTag();
                    selectedToilet = toiletList.get(position);    // 记录选中的厕所
                    showSelectedMarkerDetail(marker, selectedToilet);
                    fillToiletInfo(selectedToilet);
                }

                // Returning false does not consume the click, so the map's own marker handling
                // still proceeds.
                return false;
            }
        });

    }


    /**
     * Slides the info panel up from one panel-height below over one second, then draws the
     * markers. Posting to contentLayout defers the work until after layout, so getHeight returns
     * the real height.
     */
    public final void showListAnimated() {
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                shadowLayout.setVisibility(View.VISIBLE);

                float height = contentLayout.getHeight();
                // The animation starts offset downward by the full panel height, for example 600
                // px, and ends at 0, the panel's laid-out position.
                TranslateAnimation animation0 = new TranslateAnimation(0, 0, height, 0);
                animation0.setInterpolator(new AccelerateDecelerateInterpolator());
                animation0.setDuration(1000);
                shadowLayout.startAnimation(animation0);
                animation0.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 动画结束时描绘点
                        addToiletMarkers();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            }
        });
    }

    /**
     * Highlight marker drawn over the selected toilet's regular marker. It is kept so the previous
     * highlight can be removed before a new one is added, leaving at most one on the map.
     */
    public Marker selectedMarker = null;
    /**
     * 显示选中的点
     * @param selectedMarker1 选中的Marker
     * @param selectedToilet1  选中的厕所
     */
    public final void showSelectedMarkerDetail(Marker selectedMarker1, NearToiletBean selectedToilet1) {
        // 删除上一个点
        if (selectedMarker != null)
            selectedMarker.remove();
        // 更换点
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(
                selectedToilet1.getSmart() == 1 ?
                        R.mipmap.anchor_point_big :
                        R.mipmap.anchor_point_green_big);
        // Copies the tapped marker's position and tag, so tapping the highlight itself selects the
        // same toilet again. The 0.5, 0.5 anchor centers the icon on the point.
        MarkerOptions markerOptions = new MarkerOptions(selectedMarker1.getPosition())
                .icon(descriptor)
                .flat(true)
                .tag(selectedMarker1.getTag())
                .anchor(0.5f, 0.5f)
                .zIndex(999);

        selectedMarker = tencentMap.addMarker(markerOptions);

        // With no info window, a tap is handled only by the marker click listener.
        selectedMarker.setInfoWindowEnable(false);
        selectedMarker.setClickable(true); // 设置点是否可点击
        // 设置marker的叠放顺序
        selectedMarker.setZIndex(currentZoom + 5);

        // 以点为中心移动视图
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(Double.parseDouble(selectedToilet1.getLatitude()),
                        Double.parseDouble(selectedToilet1.getLongitude())), zoomLevel, 0f, 0f));
        // Recenters on the toilet's own coordinates at the stored zoomLevel.
        tencentMap.moveCamera(update);
    }


    /**
     * 初始化标签LIST
     */
    public final void initLabelList() {
        // 初始化标签list
        AutoLineFeedLayoutManager labelFlexLayoutManager = new AutoLineFeedLayoutManager();
        // The auto-wrapping layout manager lets labels flow onto new lines.
        labelRecycler.setLayoutManager(labelFlexLayoutManager);
        labelAdapter = new BaseRecyclerAdapter<String>(this, R.layout.item_font_label, labels) {
            @Override
            public void setViewContent(CommonViewHolder holder, String s) {
                holder.setText3(R.id.item, s);
            }
        };
        labelRecycler.setAdapter(labelAdapter);
    }


    /**
     * 描述:定位事件
     */
    public final void locateMe() {
        // Takes a single fix only to recenter the camera; this is separate from the continuous
        // updates started by getLocation.
        locateOnce(mapView, this);
    }

    /**
     * 描述:定位方法
     * @param mapView 地图控件
     * @param locationBack 回调
     */
    public final void locateOnce(MapView mapView, LocationBack locationBack) {
        // The map is taken from the passed view, so the callback moves that view's camera.
        TencentMap map = mapView.getMap();
        locationManager = DalleVanApplication.getLocationManager();
        // startLocation shows the loading dialog, and endLocation in the callback hides it again.
        locationBack.startLocation();
        // 请求单次定位
        locationManager.requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // The callback reads the manager's last known location instead of its location
                // argument. If reading it throws, for instance because it is null, the exception
                // is caught and printed and the camera stays put.
                locationBack.endLocation(locationManager.getLastKnownLocation()); //关闭notice
                try {
                    double lat = locationManager.getLastKnownLocation().getLatitude();
                    double lon = locationManager.getLastKnownLocation().getLongitude();
                    LatLng ll = new LatLng(lat, lon);
                    // Zooms to level 15.5 around the fix.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 15.5f));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {}

        }, Looper.getMainLooper());
    }

    /**
     * 填充厕所信息
     */
    public final void fillToiletInfo(NearToiletBean toilet) {
        // Besides filling the panel, this records the toilet as selected, which is the value the
        // action buttons read.
        selectedToilet = toilet; // 存入选中的Toilet
        toiletNameText.setText(toilet.getToiletName());
        toiletNameText.setBackgroundResource(R.color.transparent);
        // 标记
        labels.clear();
        // Labels are rebuilt from the two flags, giving 0, 1 or 2 entries. For example, smart=1
        // with hasThird=0 shows only the first label.
        if (toilet.getSmart() == 1)
            labels.add("智慧卫生间");
        if (toilet.getHasThird() == 1)
            labels.add("第三方卫生间");
        labelAdapter.notifyDataSetChanged();

        // Each of the three spare-spot counts is inserted into the same text pattern.
        maleSurplusText.setText(String.format("空位%s个", toilet.getMaleSurplusCount()));
        femaleSurplusText.setText(String.format("空位%s个", toilet.getFemaleSurplusCount()));
        thirdSurplusText.setText(String.format("空位%s个", toilet.getThirdSurplusCount()));

        distanceText.setText(String.format("距离%s", distanceTo(toilet)));
    }

    /**
     * 返回距离
     */
    public final String distanceTo(NearToiletBean toilet) {
        // Straight-line distance from the stored first fix to the toilet, computed by
        // TencentLocationUtils.distanceBetween and formatted by LocationUtil.distanceFormat.
        double toiletLat = TypeConvertUtil.stringToDouble(toilet.getLatitude());
        double toiletLng = TypeConvertUtil.stringToDouble(toilet.getLongitude());
        return LocationUtil.distanceFormat(TencentLocationUtils.distanceBetween(
                myLatitude,
                myLongitude,
                toiletLat,
                toiletLng));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each activity lifecycle event is forwarded to the MapView, which needs them to run its
        // rendering.
        mapView.onStart();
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
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

        // At teardown the view is detached from the presenter and the toilet list is cleared and
        // dropped.
        presenter.detachView();
        presenter = null;

        if (toiletList != null) {
            toiletList.clear();
            toiletList = null;
        }
    }


    /**
     * Current route overlay; only one route is kept on screen at a time.
     */
    public Polyline routeLine = null;

    /**
     * Draws a driving route from a fresh fix to the toilet. It first clears any previous line and
     * marks the start point, then queries the directions web service asynchronously and draws the
     * path it returns.
     */
    public final void drawRoute(TencentLocation location, LatLng toiletLatLng) {
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }

        // 起始点坐标
        double lat = location.getLatitude();// 纬度
        double lng = location.getLongitude();// 经度

        LatLng from = new LatLng(lat,lng);

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_location);
        MarkerOptions markerOptions = new MarkerOptions(from)
                .icon(descriptor)
                .flat(true);

        // The start marker carries no tag, so the marker click listener ignores it.
        tencentMap.addMarker(markerOptions);

        // Coordinates are sent as "lat,lng" strings; for example, latitude 30.1 and longitude
        // 120.2 become "30.1,120.2".
        Map params = new HashMap<>();
        params.put("from", from.latitude + "," + from.longitude);
        params.put("to", toiletLatLng.latitude + "," + toiletLatLng.longitude);
        params.put("ouput", "json");
        params.put("key", "YOUR_TENCENT_MAP_KEY");

        DataCallBack<String> callBack = new DataCallBack<String>() {
            @Override
            public void requestSuccess(String result) {
                // The loading dialog opened in onBefore is hidden on every outcome: success, error
                // code or network failure.
                DialogUtil.hideLoading();
                // 获取列表
                List<LatLng> latLngList = new ArrayList<>();

                Gson gson = new Gson();
                Json resultEntity = gson.fromJson(
                        result, Json.class);
                // A missing result or an empty route list ends silently with nothing drawn;
                // otherwise only the first route is used.
                if (resultEntity == null || resultEntity.getResult() == null) return;
                List<Json.ResultBean.RoutesBean> routes = resultEntity.getResult().getRoutes();
                if (routes == null || routes.isEmpty()) return;
                List<Double> polyline = routes.get(0).getPolyline();
                double[] coords;
                coords = MyLocationsUtils.ListToDouble(polyline);

                if (coords == null) return;
                // 坐标解压：后一个值为前一个同类值加上差值/1000000
                for (int i = 2; i < coords.length; i++) {
                    // Decoding is cumulative. From index 2 on, each value becomes the already
                    // decoded value two places earlier plus the stored delta divided by 1,000,000,
                    // so latitudes stay at even indices and longitudes at odd ones. For example,
                    // [30.0, 120.0, 1500, -2000] becomes [30.0, 120.0, 30.0015, 119.998].
                    coords[i] = coords[i - 2] + coords[i]/1000000;
                }
                // 填入list
                for (int i = 0; i < coords.length - 1; i += 2) {
                    // Values are read in pairs; the i < length - 1 bound skips a trailing unpaired
                    // value.
                    LatLng coordinate = new LatLng(coords[i], coords[i + 1]);
                    latLngList.add(coordinate);
                }

                PolylineOptions polylineOptions = new PolylineOptions()
                        .addAll(latLngList)
                        .lineCap(true)
                        .color(8)
                        .width(15f)
                        .borderWidth(2f);

                routeLine = tencentMap.addPolyline(polylineOptions);
                // The camera is fitted to the whole route with 100 px of padding.
                tencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                        new LatLngBounds.Builder().include(latLngList).build(), 100));
            }

            @Override
            public void error(String errorCode) {
                DialogUtil.hideLoading();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                DialogUtil.hideLoading();
            }

            @Override
            public void onAfter() {}

            @Override
            public void onBefore(Request request) {
                DialogUtil.showLoading(getActivity(), "路线规划中");
            }
        };

        // The request goes out asynchronously, and all drawing happens in the callback above.
        OkHTTPManger.getInstance().getMapAsynBackStringWithParms(
                "https://apis.map.qq.com/ws/direction/v1/driving/",
                params, callBack);
    }


    @Override
    public void startLocation() {
        // The LocationBack callbacks on this activity only show and hide the loading dialog.
        DialogUtil.showLoading(this, "定位中...");
    }

    @Override
    public void endLocation(TencentLocation mLocation) {
        DialogUtil.hideLoading();
    }

    @Override
    public void errLocation() {
        DialogUtil.hideLoading();
    }


    /**
     * 开始定位
     */
    public final void getLocation() {
        // Starts continuous updates: a fix every 1000 ms, delivered to onLocationChanged on the
        // main thread, with GPS, direction and indoor mode allowed.
        startLocation();
        int error;
        locationManager = DalleVanApplication.getLocationManager(); // 获取地图定位管理器

        // 创建定位请求
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(1);
        // 设置是否允许使用GPS定位
        locationRequest.setAllowGPS(true);
        locationRequest.setAllowDirection(true); // 是否开启方向信息
        locationRequest.setIndoorLocationMode(true); // 开启室内定位模式


        // 设置定位间隔
        locationRequest.setInterval(1000);
        error = locationManager.requestLocationUpdates(locationRequest, this, Looper.getMainLooper());
        // Any non-zero return hides the loading dialog. Codes 1 to 3 also show a toast naming the
        // cause; other codes only hide the dialog.
        if (error != 0) errLocation();
        switch (error) {
            case 1:
                Toast.makeText(this, "设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                break;
            default:break;
        }

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // 初始化并启动定位
        locationChangedListener = listener;
        // Location only starts after the permission check passes, through requestPermission's
        // grant callback.
        requestPermission(mapView);
    }

    @Override
    public void deactivate() {
        // Stops updates to this listener and clears the request state; a later activate starts
        // again through requestPermission.
        if (locationManager != null) locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // The loading dialog is hidden on every callback, even a failed one, but only an ERROR_OK
        // fix is forwarded to the map.
        endLocation(location);
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // The fix is copied into an android Location because the map's listener takes that
            // type.
            Location mockLocation = new Location(location.getProvider());
            mockLocation.setLatitude(location.getLatitude());
            mockLocation.setLongitude(location.getLongitude());
            mockLocation.setAccuracy(location.getAccuracy());
            // Falls back to the sensor direction when the bearing is exactly 0; for example,
            // bearing 0 and direction 87.5 give 87.5. A non-zero bearing is used as is.
            mockLocation.setBearing(
                    location.getBearing() == 0 ?
                            (float) location.getDirection() :
                            location.getBearing());
            Logger.i(TAG, location.getDirection() + "");
            locationChangedListener.onLocationChanged(mockLocation);

            // The nearby query runs at most once per activity. The flag is set before the call, so
            // later fixes never repeat the query, even if the call throws.
            if (!hasRequestedNearby) {
                try {
                    myLatitude = location.getLatitude();
                    myLongitude = location.getLongitude();
                    hasRequestedNearby = true;
                    presenter.getNearAreaToilet(myLatitude, myLongitude, 10000000);
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {}

    /**
     * Guards the one-time nearby query in onLocationChanged.
     */
    public boolean hasRequestedNearby = false;
    /**
     * Read in showSelectedMarkerDetail as the base for the highlight marker's z-index.
     */
    public float currentZoom = 0.0F;


    @Override
    public boolean isShowStatusBar() {
        return false;
    }


    /**
     * Requests both the location and storage groups, and getLocation starts only when all of them
     * are granted. A partial grant only shows a toast. A denial with quick set opens the app's
     * permission settings; otherwise a failure toast is shown.
     */
    public void requestPermission(View view) {
        XXPermissions.with(FindWcToiletActivity.this)
                .permission(Permission.Group.LOCATION)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            getLocation();
                        } else {
                            ToastUtils.show("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtils.show("请打开你的定位,否则无法获取数据");
                            XXPermissions.gotoPermissionSettings(mContext);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Posted so the panel's measured height is available. The logo offsets are the screen
        // height minus the panel height and 10 dp in pixels; for example, 2000 − 600 gives 1400.
        contentLayout.post(() -> {
            int height = contentLayout.getMeasuredHeight();
            int screenHeight = ScreenUtil.getScreenHeight(getActivity());
            int padding = ScreenUtil.dip2px(getActivity(), 10f);
            uiSettings.setLogoPosition(
                    0,
                    new int[]{screenHeight - height, padding});
        });
    }


    @Override
    public void showCommentResult(String msgCode) {}

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(FindWcToiletActivity.this, msg);
    }

    @Override
    public void showResult(CommonResultListBean<NearToiletBean> data) {
        // An empty result leaves the previous list, panel and markers unchanged.
        if (DisplayUtil.isEmpty(data)) return;
        // Refilled in place; markers drawn after the panel animation take their tags from these
        // positions.
        toiletList.clear();
        toiletList.addAll(data.getData());
        // 填充第一个Toilet
        fillToiletInfo(toiletList.get(0));
        showListAnimated();
    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    /**
     * 批量绘制Mark点
     */
    public final void addToiletMarkers() {
        // One marker is added per toilet, with its icon chosen by the smart flag and its tag set
        // to its list index for the click listener.
        List<Marker> markerList = new ArrayList<>(); // 记录markers
        for (int i = 0; i < toiletList.size(); i++) {
            NearToiletBean toilet = toiletList.get(i);
            double toiletLat = TypeConvertUtil.stringToDouble(toilet.getLatitude());
            double toiletLng = TypeConvertUtil.stringToDouble(toilet.getLongitude());

            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(
                    toilet.getSmart() == 1 ?
                            R.mipmap.anchor_point :
                            R.mipmap.anchor_point_green);
            LatLng position = new LatLng(toiletLat, toiletLng);
            MarkerOptions markerOptions = new MarkerOptions(position)
                    .icon(descriptor)
                    .flat(true)
                    .tag(i);

            Marker marker = tencentMap.addMarker(markerOptions);
            marker.setClickable(true); // 设置点是否可点击
            markerList.add(marker);
        }

        // The camera is fitted only after every marker has been added.
        fitMapToToilets();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.textView70:
                // The detail screen receives the formatted distance and the toilet id.
                if (selectedToilet == null) return;
                intent = new Intent(FindWcToiletActivity.this, ToiletDetailActivity.class);

                Bundle bundle0 = new Bundle();
                bundle0.putString("toiletDistance", distanceTo(selectedToilet));
                bundle0.putString("toiletId", selectedToilet.getToiletId());
                intent.putExtras(bundle0);
                startActivity(intent);
                break;
            case R.id.fwt_local_iv: // 定位
                locateMe();
                break;
            case R.id.textView78: // 路线规划
                if (selectedToilet == null) return;
                LatLng toiletLatLng = new LatLng(TypeConvertUtil.stringToDouble(selectedToilet.getLatitude()),
                        TypeConvertUtil.stringToDouble(selectedToilet.getLongitude()));
                // Route drawing first obtains a fresh fix through MyLocationsUtils; drawRoute then
                // runs in its endLocation with the captured toilet position.
                MyLocationsUtils.getInstance().startDrawLine(new LocationBack() {
                    @Override
                    public void endLocation(TencentLocation mLocation) {
                        drawRoute(mLocation, toiletLatLng);
                    }

                    @Override
                    public void errLocation() {
                        DialogUtil.hideLoading();
                    }

                    @Override
                    public void startLocation() {
                        DialogUtil.showLoading(getActivity());
                    }
                });
                break;
            case R.id.textView79: // 用户调用第三方服务
                if (selectedToilet == null) return;
                // Opens the map picker with request code 32, which onActivityResult matches.
                CommonUtil.toActivity(this, BottomMenuWindow.createIntent(this, mapNames).putExtra(
                        "INTENT_TITLE", "请选择地图"), 32, false);
                break;
            case R.id.search_box:
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.imageView27:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            // 返回结果
            int id = data.getIntExtra("RESULT_ITEM_ID", -1);
            // A missing RESULT_ITEM_ID defaults to -1, and any negative id is ignored as no
            // choice.
            if (id < 0) {
                return;
            }
            switch (requestCode) {
                case 32:
                    if (selectedToilet == null) return;
                    double toiletLat = TypeConvertUtil.stringToDouble(selectedToilet.getLatitude());
                    double toiletLng = TypeConvertUtil.stringToDouble(selectedToilet.getLongitude());
                    LatLng toiletLatLng = new LatLng(toiletLat, toiletLng);
                    // The chosen id, the toilet's position and its name are passed to
                    // RequestGuide.request.
                    RequestGuide.request(this, id, toiletLatLng, selectedToilet.getToiletName());
                    break;
                default:break;
            }
        }
    }


    /**
     * fit latlng to toilets
     */
    public final void fitMapToToilets() {
        // Fits the camera to the bounds of all toilets while centering on the selected one; an
        // empty list leaves the camera as it is. selectedToilet is already set by showResult
        // before this runs.
        if (DisplayUtil.isEmpty(toiletList)) return;
        LatLngBounds bounds = MyLocationsUtils.getInstance().getLatLngToiletLists(toiletList);
        double toiletLat = TypeConvertUtil.stringToDouble(selectedToilet.getLatitude());
        double toiletLng = TypeConvertUtil.stringToDouble(selectedToilet.getLongitude());
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsWithMapCenter(
                bounds,
                new LatLng(toiletLat,toiletLng),
                0);
        tencentMap.moveCamera(update);
    }

}

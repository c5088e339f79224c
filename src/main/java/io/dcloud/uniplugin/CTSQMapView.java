/*
 * A uni-app native component that hosts a Tencent TextureMapView inside a vertical LinearLayout
 * and connects it to JavaScript. initComponentHostView builds the map and calls initMapView, which
 * sets zoom bounds, the location style, gestures and listeners, then hands the map to the
 * MarkerManager singleton that holds marker and polyline state for the other methods. Props and
 * @UniJSMethod calls pass drawing work to MapUtil and MarkerManager, and marker, map and
 * info-window taps come back to JS as fired events carrying a "detail" map. Every method finds the
 * map again by R.id.mapView, and activity lifecycle callbacks are forwarded to it.
 */
package io.dcloud.uniplugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;
import io.dcloud.uniplugin.model.MarkerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import uni.dcloud.io.uniplugin_component.R;

public class CTSQMapView extends UniComponent<LinearLayout> {
    String TAG = "CTSQMapView";
    /**
     * Set true only inside the map-loaded callback in setLayerParam and reset there when a layer
     * is removed; it decides whether a custom layer is added at once or deferred until the map
     * finishes loading.
     */
    private boolean mIsMapLoaded = false;
    /**
     * Defaults to true and is read only by addMarkers, so an isBounds value affects markers set
     * after it; addCustomMarker ignores it.
     */
    private boolean mIsBounds = true;
    // 覆盖在地图上单独一层的自有图层
    private CustomLayer mMapLayer;

    public CTSQMapView(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public CTSQMapView(UniSDKInstance instance, AbsVContainer parent, int type, AbsComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    /**
     * Inflates the navigation bar and appends it to parent; the title methods below look up
     * tv_nav_title and do nothing when this bar has not been added.
     */
    public void addNavigationBar(Context context, LinearLayout parent) {
        // With a null root and attachToRoot false, the layout_* attributes on the inflated root
        // are not applied; parent.addView supplies default params instead.
        LinearLayout navigationBar = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_navigation_bar, null, false);
        navigationBar.findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> params = new HashMap<>();
                Map<String, String> detail = new HashMap<>();
                detail.put("click", "click");
                params.put("detail", detail);
                // Both bar clicks send the same payload shape, {"detail": {"click": "click"}}, and
                // differ only in event name.
                fireEvent("backClick", params);
            }
        });

        navigationBar.findViewById(R.id.tv_nav_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> params = new HashMap<>();
                Map<String, String> detail = new HashMap<>();
                detail.put("click", "click");
                params.put("detail", detail);
                fireEvent("titleClick", params);
            }
        });

        parent.addView(navigationBar);
    }

    /**
     * 创建原生视图
     */
    @Override
    protected LinearLayout initComponentHostView(Context context) {
        LinearLayout baseContainer = new LinearLayout(context);
        baseContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        baseContainer.setOrientation(LinearLayout.VERTICAL);
        TextureMapView mapView = new TextureMapView(context);
        mapView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every later method reaches the map through findViewById(R.id.mapView), so this id must
        // stay on the TextureMapView.
        mapView.setId(R.id.mapView);
        baseContainer.removeAllViews();
        baseContainer.addView(mapView);
        // The map is configured and MarkerManager is bound as soon as the view exists, so
        // listeners are in place before any props or JS calls use the map.
        initMapView(mapView.getMap());
        return baseContainer;
    }

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
    }

    @Override
    public void onActivityStart() {
        super.onActivityStart();
        ((MapView) getHostView().findViewById(R.id.mapView)).onStart();
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        ((MapView) getHostView().findViewById(R.id.mapView)).onStop();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        ((MapView) getHostView().findViewById(R.id.mapView)).onResume();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        ((MapView) getHostView().findViewById(R.id.mapView)).onPause();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after super.destroy and checks for a null map before turning off the my-location
        // layer.
        if (((MapView) getHostView().findViewById(R.id.mapView)).getMap() != null) {
            if (((MapView) getHostView().findViewById(R.id.mapView)).getMap().isMyLocationEnabled()) {
                ((MapView) getHostView().findViewById(R.id.mapView)).getMap().setMyLocationEnabled(false);
            }
        }
    }

    /**
     * The method executed when the hostView is destroyed.
     * <p>
     * hostView destroyed 时执行的方法。
     */
    @Override
    public void onActivityDestroy() {
        // Clears shared marker state and the custom layer first, then drives the map through
        // pause, stop and destroy in that order, and only then calls super.
        MarkerManager.getInstance().removeAllMarker();
        if (mMapLayer != null) {
            mMapLayer.remove();
            mMapLayer = null;
        }
        ((MapView) getHostView().findViewById(R.id.mapView)).onPause();
        ((MapView) getHostView().findViewById(R.id.mapView)).onStop();
        ((MapView) getHostView().findViewById(R.id.mapView)).onDestroy();
        super.onActivityDestroy();
    }

    /**
     * 腾讯地图初始化
     */
    public void initMapView(TencentMap mapView) {
        // When the map is null all configuration is skipped, but MarkerManager is still
        // initialized below with that null map.
        if (mapView != null) {
            //腾讯地图最大缩放比例
            mapView.setMaxZoomLevel(18);
            //腾讯地图最小缩放比例
            mapView.setMinZoomLevel(3);
            //腾讯地图类型
            mapView.setMapType(1000);
            mapView.setMyLocationEnabled(true);//可触发定位并显示当前位置
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.fillColor(Color.TRANSPARENT);
            myLocationStyle.strokeWidth(0);
            myLocationStyle.strokeColor(Color.TRANSPARENT);
            // Decodes the direction icon used as the current-location marker; the fill and stroke
            // set above are transparent, so only this icon is visible.
            Bitmap bMap = BitmapFactory.decodeResource(mapView.getMapContext().getContext().getResources(), R.drawable.icon_map_direction);
            myLocationStyle.icon(BitmapDescriptorFactory.fromBitmap(mapView.getMapContext(), bMap));
            myLocationStyle.myLocationType(1);
            mapView.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
            // The custom location source is installed only on API 23 and above; older devices keep
            // the SDK's default source.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mapView.setLocationSource(new MyLocationSource(mUniSDKInstance.getContext(), mapView));
            }

            //腾讯地图UI 控制设置
            UiSettings mUiSettings = mapView.getUiSettings();
            //腾讯地图所有手势启用
            mUiSettings.setAllGesturesEnabled(true);
            //腾讯地图指南针
            mUiSettings.setCompassEnabled(false);
            //腾讯地图旋转手势。
            mUiSettings.setRotateGesturesEnabled(false);
            //腾讯地图倾斜手势。
            mUiSettings.setTiltGesturesEnabled(false);

            //腾讯地图点击 Marker 时的回调
            mapView.setOnMarkerClickListener(onMarkerClickListener);
            //腾讯地图点击地图时的回调
            mapView.setOnMapClickListener(onMapClickListener);
            //腾讯地图点击 InfoWindow 时的回调
            mapView.setOnInfoWindowClickListener(onInfoWindowClickListener);
            //腾讯地图获取 InfoWindow 视图的回调
            mapView.setInfoWindowAdapter(infoWindowAdapter);

        }
        // Runs for every map passed in, and setLayerParam calls initMapView again, so
        // MarkerManager always ends up bound to the most recently obtained map.
        MarkerManager.getInstance().init(mapView);
        MarkerManager.getInstance().initContext(getContext());
    }

    /**
     * Marker 点击事件回调接口
     */
    private TencentMap.OnMarkerClickListener onMarkerClickListener = marker -> {
        // Markers without a tag fire no event, and the listener returns true in every case,
        // reporting the click as handled.
        if (marker.getTag() != null) {
            // The tag is a JSONObject: it is turned back into a string and parsed as MarkerData
            // only to read its id.
            MarkerData markerData = JSONObject.parseObject(String.valueOf((JSONObject) marker.getTag()), MarkerData.class);
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> detail = new HashMap<>();
            {
                detail.put("markerId", markerData.getId());
            }
            params.put("detail", detail);
            fireEvent("markertap", params);
        }
        return true;
    };

    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds positive values to
     * the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @UniJSMethod
    public void setNavTitleIcon(boolean down) {
        TextView navTitle = (TextView) getHostView().findViewById(R.id.tv_nav_title);
        if (navTitle == null) {
            return;
        }
        // true shows icon_down and false shows icon_up, drawn at the right end of the title text
        // with the drawable's own size.
        if (down) {
            navTitle
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, getHostView().getResources().getDrawable(R.mipmap.icon_down), null);
        } else {
            navTitle
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, getHostView().getResources().getDrawable(R.mipmap.icon_up), null);
        }
    }

    @UniJSMethod
    public void postInvalidateNavTitle() {
        TextView navTitle = (TextView) getHostView().findViewById(R.id.tv_nav_title);
        if (navTitle == null) {
            return;
        }
        Log.d(TAG, "postInvalidateNavTitle() :" + navTitle.getText().toString());
        // A Handler created without a Looper uses the calling thread's looper; the title is
        // invalidated 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navTitle.postInvalidate();
            }
        }, 2000);
    }

    @UniJSMethod
    public void onMountedResume() {
        Log.d(TAG, "onMountedResume() :");
        ((MapView) getHostView().findViewById(R.id.mapView)).onResume();
    }

    @UniJSMethod
    public void onUnloadDestroy() {

    }

    @UniJSMethod
    public void onHideStop() {
        ((MapView) getHostView().findViewById(R.id.mapView)).onStop();
    }


    @UniJSMethod
    public void setNavTitle(String navTitle) {

    }

    @UniJSMethod
    public void moveCenter(JSONObject param) {
        double latitude = param.getDouble("latitude");
        double longitude = param.getDouble("longitude");
        // Pans to the point at the current zoom, with animation.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        ((MapView) getHostView().findViewById(R.id.mapView)).getMap().animateCamera(mCameraUpdate);
        // 移动结束后选中该位置上的 Marker
        new Handler().postDelayed(() -> {
            // After 500 ms the coordinates are rounded to 6 decimals and looked up in
            // MarkerManager.mMarkers under LatLng.toString(), so a marker is found only if it was
            // stored under the same rounded key: 31.2304159 becomes 31.230416.
            LatLng latLng = new LatLng(format(latitude), format(longitude));
            Marker marker = MarkerManager.getInstance().mMarkers.get(latLng.toString());
            MarkerManager.getInstance().clickMarker(marker);
        }, 500);
    }

    @UniJSMethod
    public void addCustomMarker(ArrayList markers) {
        Log.d(TAG, "addCustomMarker() :" + JSON.toJSONString(markers));
        // Removes only custom markers before adding the new set, and does not pass mIsBounds,
        // unlike the markers prop.
        MarkerManager.getInstance().removeAllCustomMarker();
        MapUtil.addCustomMarker(((MapView) getHostView().findViewById(R.id.mapView)).getMap(), markers);
    }

    @UniJSMethod
    public void includePoints(ArrayList markers) {

    }

    /**
     * 地图缩放比例
     */
    @UniComponentProp(name = "scale")
    public void addScale(int scale) {
        Log.d(TAG, "addScale() :" + scale);
        // The integer scale is widened to a float zoom level before being passed to
        // MapUtil.zoomTo.
        MapUtil.zoomTo(((MapView) getHostView().findViewById(R.id.mapView)).getMap(), scale * 1.0f, true);
    }

    /**
     * 判断地图是否需要自适应全部点
     */
    @UniComponentProp(name = "isBounds")
    public void setIsBounds(boolean isBounds) {
        mIsBounds = isBounds;
        Log.d(TAG, "setIsBounds :" + isBounds);
    }

    /**
     * 地图打点
     */
    @UniComponentProp(name = "markers")
    public void addMarkers(ArrayList markers) {
        Log.d(TAG, "addMarkers() :" + JSON.toJSONString(markers));
        // Each markers prop value replaces all existing markers; mIsBounds is passed with it.
        MarkerManager.getInstance().removeAllMarker();
        MapUtil.addCustomMarker(((MapView) getHostView().findViewById(R.id.mapView)).getMap(), markers, mIsBounds);
    }

    /**
     * 地图画线
     */
    @UniComponentProp(name = "polyline")
    public void addPolyline(ArrayList lines) {
        // The polyline prop and addLine do the same work: remove every polyline, then draw the new
        // list.
        MarkerManager.getInstance().removeAllPolyLine();
        Log.d(TAG, "addPolyline() :" + JSON.toJSONString(lines));
        MapUtil.drawLine(((MapView) getHostView().findViewById(R.id.mapView)).getMap(), lines);
    }

    @UniJSMethod
    public void addLine(ArrayList lines) {
        MarkerManager.getInstance().removeAllPolyLine();
        Log.d(TAG, "addLine() :" + JSON.toJSONString(lines));
        MapUtil.drawLine(((MapView) getHostView().findViewById(R.id.mapView)).getMap(), lines);
    }


    @UniJSMethod
    public void desSelected() {
        // Deselection is left to MarkerManager, which tracks the last selected marker.
        MarkerManager.getInstance().dismissLastMarker();
    }

    /**
     * 腾讯地图点击地图时回调
     */
    private TencentMap.OnMapClickListener onMapClickListener = lng -> {
        // Each map tap fires onMapClick with the tapped latitude and longitude in detail.
        Map<String, Object> params = new HashMap<>();
        Map<String, Double> detail = new HashMap<>();
        {
            detail.put("latitude", lng.latitude);
            detail.put("longitude", lng.longitude);
        }
        params.put("detail", detail);
        fireEvent("onMapClick", params);
    };

    /**
     * 腾讯地图点击 InfoWindow 时的回调
     */
    private TencentMap.OnInfoWindowClickListener onInfoWindowClickListener = new TencentMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            // Fires callouttap with the marker id taken from the tag, using the same payload shape
            // as markertap.
            MarkerData markerData = JSONObject.parseObject(String.valueOf((JSONObject) marker.getTag()), MarkerData.class);
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> detail = new HashMap<>();
            {
                detail.put("markerId", markerData.getId());
            }
            params.put("detail", detail);
            fireEvent("callouttap", params);
        }

        @Override
        public void onInfoWindowClickLocation(int left, int bottom, int right, int top) {

        }
    };

    /**
     * 获取腾讯地图 InfoWindow 视图的回调
     */
    private TencentMap.InfoWindowAdapter infoWindowAdapter = new TencentMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            // Each call inflates a new custom_infowindow view titled with the marker's name;
            // getInfoContents below builds the same view.
            MarkerData markerData = JSONObject.parseObject(String.valueOf((JSONObject) marker.getTag()), MarkerData.class);
            View view = View.inflate(getContext(), R.layout.custom_infowindow, null);
            TextView title = view.findViewById(R.id.tv_info_title);
            title.setText(markerData.getName());
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            MarkerData markerData = JSONObject.parseObject(String.valueOf((JSONObject) marker.getTag()), MarkerData.class);
            View view = View.inflate(getContext(), R.layout.custom_infowindow, null);
            TextView title = view.findViewById(R.id.tv_info_title);
            title.setText(markerData.getName());
            return view;
        }
    };

    // 保留 6 位小数
    public double format(double x) {
        // Locale.US makes the decimal separator a dot so parseDouble can read the text back:
        // 116.3974283 formats to "116.397428" and parses to 116.397428.
        return Double.parseDouble(String.format(Locale.US, "%.6f", x));
    }

    @UniJSMethod()
    public void setLayerParam(JSONObject param) {
        // Any existing layer is removed and the loaded flag cleared, so a new layer waits for a
        // fresh load callback unless the flag is set again.
        if (mMapLayer != null) {
            mMapLayer.remove();
            mMapLayer = null;
            mIsMapLoaded = false;
        }
        String layerId = param.getString("mapLayerId");
        String apiKey = param.getString("mapLayerKey");
        // Both the layer id and the key must be non-empty; otherwise the call only removes the old
        // layer.
        if (!TextUtils.isEmpty(layerId) && !TextUtils.isEmpty(apiKey)) {
            TencentMapOptions tencentMapOptions = new TencentMapOptions();
            tencentMapOptions.setSubInfo(apiKey, "TencentMapSDK");
            // The map is fetched again with options that carry the key, then initMapView
            // re-attaches listeners and rebinds MarkerManager to it.
            TencentMap mapView = ((MapView) getHostView().findViewById(R.id.mapView)).getMap(tencentMapOptions);
            initMapView(mapView);
            ((MapView) getHostView().findViewById(R.id.mapView)).onResume();
            if (mMapLayer == null) {
                // The layer is added at once only when the flag says the map has loaded; otherwise
                // the callback below adds it.
                if (mIsMapLoaded) {
                    // 自有图层可以直接添加到地图上
                    CustomLayerOptions customLayerOptions = new CustomLayerOptions().layerId(layerId);
                    mMapLayer = mapView.addCustomLayer(customLayerOptions);
                    return;
                }
                // 地图尚未加载完成时，在加载完毕后添加图层
                mapView.setOnMapLoadedCallback(() -> {
                    // Marks the map loaded before adding the layer, so the next setLayerParam call
                    // can add its layer at once unless that call clears the flag first.
                    mIsMapLoaded = true;
                    // 自有图层可以直接添加到地图上
                    CustomLayerOptions customLayerOptions = new CustomLayerOptions().layerId(layerId);
                    mMapLayer = mapView.addCustomLayer(customLayerOptions);
                });
            }
        }
    }

    @UniJSMethod()
    public void addOnMapClickIcon(JSONObject param) {
        double latitude = param.getDouble("latitude");
        double longitude = param.getDouble("longitude");
        // Clears all existing markers, then places a single marker at the given point using the
        // ic_posi_red icon from the module's resources.
        MarkerManager.getInstance().removeAllMarker();
        TencentMap mapView = ((MapView) getHostView().findViewById(R.id.mapView)).getMap();
        LatLng latLng = new LatLng(latitude, longitude);
        Bitmap icon = BitmapFactory.decodeResource(mapView.getMapContext().getContext().getResources(), uni.dcloud.io.uniplugin_module.R.drawable.ic_posi_red);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(mapView.getMapContext(), icon);
        Float anchorX = 10.0f;
        MarkerManager.getInstance().addMarker(latLng, anchorX, bitmapDescriptor);
        // Moves the camera to the new marker at zoom 13.
        MapUtil.changeLocation(mapView, latLng, true, 13.0f);
    }
}

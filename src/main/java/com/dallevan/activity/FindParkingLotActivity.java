/*
 * Shows nearby parking lots on a Tencent map and lets the user pick one, see its details, draw a
 * driving route to it, or hand it to an external map app. onCreate sets up the map and registers
 * this activity as the map's location source, so enabling my-location leads through activate, the
 * permission request and getLocation to continuous fixes in onLocationChanged. The first good fix
 * asks ParkLotPresenter for lots, and showResult stores them in parkingLots, draws the markers and
 * fills the bottom panel. After that, selectedParkingLot is the shared state that marker clicks,
 * the detail, route and navigation buttons, and onActivityResult all read.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.back.LocationBack;
import com.dallevan.bean.Json;
import com.dallevan.bean.ParkingLotBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.okhttp.DataCallBack;
import com.dallevan.framework.okhttp.OkHTTPManger;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.AutoLineFeedLayoutManager;
import com.dallevan.model.ParkLotModel;
import com.dallevan.presenter.ParkLotPresenter;
import com.dallevan.util.MyLocationsUtils;
import com.dallevan.util.RequestGuide;
import com.dallevan.view.ParkLotView;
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
import com.tencent.tencentmap.mapsdk.maps.model.IOverlay;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindParkingLotActivity extends AppBaseActivity implements TencentLocationListener, ParkLotView<ParkingLotBean>, LocationBack, LocationSource {
    public static final String TAG = FindParkingLotActivity.class.getSimpleName();


    /**
     * Labels offered in the bottom menu opened from textView79; the index the user picks comes
     * back in onActivityResult under request code 32.
     */
    public static final String[] mapNames = {"腾讯地图", "百度地图", "高德地图"};
    public MapView mapView = null;
    public TencentMap tencentMap = null;
    public TextView nameText;
    public TextView spaceFeeText;
    public TextView distanceText;

    public ParkLotPresenter presenter;
    public List<ParkingLotBean> parkingLots;
    public ParkingLotBean selectedParkingLot;

    public double myLongitude, myLatitude;

    public TencentLocationManager locationManager = null;
    /**
     * Area coordinates kept as strings, replaced by the "location" or "myLocation" intent extras
     * in onCreate and passed on to the list screen.
     */
    public String locationLat = "25.5047";
    public String locationLng = "119.796501";
    /**
     * Target point from the "lat"/"lng" extras, read on the first fix; 0.0 means no target, and
     * requestNearParking tests the latitude for exactly that.
     */
    public double intentLng = 0.0;
    public double intentLat = 0.0;
    /**
     * Last zoom the user settled on, updated in onCameraChangeFinished, so that showAnchor
     * recentres without changing the zoom.
     */
    public float zoomLevel = 12f;
    /**
     * Backing list of labelAdapter; showParkingLotInfo clears and refills this same instance so
     * the adapter sees the new labels.
     */
    public List<String> remarkList = new ArrayList<>();
    public BaseRecyclerAdapter<String> labelAdapter;
    public RecyclerView recyclerView;
    public float baseZIndex = 0f;
    /**
     * The single enlarged marker drawn over the selected lot; showAnchor removes the old one
     * before adding a new one.
     */
    public Marker anchorMarker = null;
    public TencentLocationRequest locationRequest = null;
    public OnLocationChangedListener locationChangedListener = null;
    /**
     * Set after the first usable fix so that the nearby-parking query runs once, not on every
     * one-second update.
     */
    public boolean hasLocated = false;

    /**
     * Route currently drawn; drawRouteTo removes it before drawing another, so at most one route
     * line is kept.
     */
    public Polyline routeLine = null;

    @Override
    public boolean isShowStatusBar() {
        return false;
    }


    /**
     * Must run before any result reaches showParkingLotInfo, which calls notifyDataSetChanged on
     * labelAdapter; each remark string becomes one label in the wrapping layout.
     */
    public final void initRemarkList() {
        AutoLineFeedLayoutManager manager = new AutoLineFeedLayoutManager();
        recyclerView.setLayoutManager(manager);
        labelAdapter = new BaseRecyclerAdapter<String>(this, R.layout.item_font_label, remarkList) {
            @Override
            public void setViewContent(CommonViewHolder holder, String s) {
                holder.setText3(R.id.item, s);
            }
        };
        recyclerView.setAdapter(labelAdapter);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_find_parking_lot;
    }

    /**
     * Must run first in onCreate, since every later step dereferences mapView or these text views.
     */
    public final void initView() {
        nameText = findViewById(R.id.textView67);
        spaceFeeText = findViewById(R.id.textView102);
        distanceText = findViewById(R.id.textView71);
        recyclerView = findViewById(R.id.ll_reamk);
        mapView = findViewById(R.id.customerMapView);
        ImageView locationImage = findViewById(R.id.fpl_local_iv);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        hideSearchToolBar();
        setStatusBarFontIconDark(true);
        // tencentMap has to exist before initEvent, which registers the marker click listener on
        // it.
        tencentMap = mapView.getMap();
        tencentMap.setMapStyle(1000);
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setGestureScaleByMapCenter(true);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_location);
        myLocationStyle.icon(icon);
        tencentMap.setMyLocationStyle(myLocationStyle);
        // With this activity as the location source, enabling my-location hands the map's listener
        // to activate, which starts the permission request and then location updates.
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);

        tencentMap.setSatelliteEnabled(false);
        tencentMap.setTrafficEnabled(false);

        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // Keeps the zoom only after a gesture ends, not during it.
                zoomLevel = cameraPosition.zoom;
            }
        });

        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(25.525241, 119.75743), 10.5f, 0f, 0f));
        tencentMap.moveCamera(update);

        // "location" carries latitude at index 0 and longitude at index 1, the reverse of the
        // "myLocation" order read below; if both extras are present, "myLocation" wins because it
        // is read second.
        if (getIntent().hasExtra("location")) {
            Bundle extras = getIntent().getExtras();
            String[] location = extras.getStringArray("location");
            locationLat = location[0];
            locationLng = location[1];
        }
        // AreaDetailActivity sends its area as "myLocation", longitude first.
        if (getIntent().hasExtra("myLocation")) {
            String[] location = getIntent().getStringArrayExtra("myLocation");
            locationLat = location[1];
            locationLng = location[0];
        }


        initEvent();

        // Attached after the listeners are registered; the location and result callbacks below
        // call presenter.
        presenter = createPresenter();
        presenter.attachView(this);

        initRemarkList();
    }


    public final void initEvent() {
        findViewById(R.id.textView70).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FindParkingLotActivity.this, ParkingLotListActivity.class);
                Bundle extras = new Bundle();
                String[] location;

                // Both arrays are sent longitude first; myLongitude and myLatitude stay 0.0 until
                // the first fix in onLocationChanged.
                location = new String[]{"" + myLongitude, "" + myLatitude};
                extras.putStringArray("myLocation", location);
                location = new String[]{"" + locationLng, "" + locationLat};
                extras.putStringArray("location", location);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        findViewById(R.id.editText2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FindParkingLotActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.textView78).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a lot has been selected, either by the first result or by
                // a marker click.
                if (selectedParkingLot == null) return;
                double lat = TypeConvertUtil.stringToDouble(selectedParkingLot.getLat());
                double lng = TypeConvertUtil.stringToDouble(selectedParkingLot.getLng());
                final LatLng destination = new LatLng(lat, lng);
                // Gets a fresh position first: startLocation shows a loading dialog, endLocation
                // passes the fix to drawRouteTo, and errLocation only hides the dialog.
                MyLocationsUtils.getInstance().startDrawLine(new LocationBack() {
                    @Override
                    public void startLocation() {
                        DialogUtil.showLoading(FindParkingLotActivity.this.getActivity());
                    }

                    @Override
                    public void endLocation(TencentLocation position) {
                        drawRouteTo(position, destination);
                    }

                    @Override
                    public void errLocation() {
                        DialogUtil.hideLoading();
                    }
                });
            }
        });


        findViewById(R.id.textView79).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with request code 32, which onActivityResult matches to read the chosen
                // map.
                CommonUtil.toActivity(FindParkingLotActivity.this, BottomMenuWindow.createIntent(FindParkingLotActivity.this, mapNames).putExtra("INTENT_TITLE", "请选择地图"), 32, false);


            }
        });

        findViewById(R.id.imageView27).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        findViewById(R.id.fpl_local_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this activity as the LocationBack, so its startLocation and endLocation
                // show and hide the loading dialog around the single fix.
                locateCurrent(mapView, FindParkingLotActivity.this);
            }
        });



        findViewById(R.id.textView101).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedParkingLot==null) return;
                Intent intent = new Intent(FindParkingLotActivity.this, ParkingLotDetailActivity.class);
                intent.putExtra("smallareaNumber", selectedParkingLot.getSmallareaNumber());
                // The lot's distance is divided by 1000 before formatting, e.g. "2350" becomes
                // 2.35 and the text reads in km.
                double distance = TypeConvertUtil.stringToDouble(selectedParkingLot.getDistance()) / 1000;
                intent.putExtra("distance", String.format("距离%s km", StringUtil.getThreeDecimalPlace(distance)));
                // Sent as latitude then longitude, unlike the string arrays sent to the list
                // screen.
                intent.putExtra("location", new double[]{myLatitude, myLongitude});

                startActivity(intent);
            }
        });


        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers with a tag are handled, and the tag is cast to int and used as an
                // index into parkingLots; this is the index i that addParkingMarkers passes to
                // setMarker, and showAnchor copies it onto the anchor marker. Untagged markers,
                // such as the start marker from drawRouteTo, are ignored.
                if (marker.getTag() != null) {
                    if (parkingLots == null) return false;
                    int position = (int) marker.getTag();
                    selectedParkingLot = parkingLots.get(position);
                    showAnchor(marker, selectedParkingLot);

                    showParkingLotInfo(selectedParkingLot);
                }
                return false;
            }
        });
    }

    /**
     * Fills the bottom panel from one lot and clears the text views' background resource.
     */
    public final void showParkingLotInfo(ParkingLotBean selectedParkingLot) {
        nameText.setText(selectedParkingLot.getParkingName());
        nameText.setBackgroundResource(R.color.transparent);

        // Splits the remark text on commas into labels, e.g. "a,b" gives two labels; an empty
        // remark gives one empty label, since Java's split on an empty string returns a single
        // empty element.
        String[] remark = selectedParkingLot.getRemark().split(",");
        List<String> strings = Arrays.asList(remark);
        remarkList.clear();
        remarkList.addAll(strings);
        labelAdapter.notifyDataSetChanged();

        // Shows the remaining spaces and the fee rule in one line.
        spaceFeeText.setText(String.format("%s个泊位可用       收费：%s", selectedParkingLot.getRemainingSpace(), selectedParkingLot.getFeeRule()));
        spaceFeeText.setBackgroundResource(R.color.transparent);

        // Unlike the detail button, this uses Float.parseFloat, which throws on null or
        // non-numeric text; e.g. "1500" is shown as 1.5.
        distanceText.setText(String.format("距离%s km", (Float.parseFloat(selectedParkingLot.getDistance()) / 1000)));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The menu returns the picked item's id; -1 means no id came back and nothing is done.
            int id = data.getIntExtra("RESULT_ITEM_ID", -1);
            if (id < 0) return;
            switch (requestCode) {
                case 32:

                    // The user may have opened the menu before any lot was chosen; the external
                    // navigation needs the lot's coordinates and name.
                    if (selectedParkingLot == null) return;
                    double lat = TypeConvertUtil.stringToDouble(selectedParkingLot.getLat());
                    double lng = TypeConvertUtil.stringToDouble(selectedParkingLot.getLng());
                    LatLng endPos = new LatLng(lat, lng);
                    RequestGuide.request(this, id, endPos, selectedParkingLot.getParkingName());
                    break;
                default:
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Posted so that fpl_cl has been measured before its height is read.
        findViewById(R.id.fpl_cl).post(() -> {
            int height1 = findViewById(R.id.fpl_cl).getMeasuredHeight();
            int totalHeight = ScreenUtil.getScreenHeight(getActivity());
            int x = ScreenUtil.dip2px(getActivity(), 10f);
            // The room above the bottom panel, e.g. a 2000 px screen with a 600 px panel gives
            // 1400; x is 10 dp converted to pixels.
            int y = totalHeight - height1;
            // Keep the map logo above the bottom info panel
            mapView.getMap().getUiSettings().setLogoPosition(0, new int[]{y, x});
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, remarkList is null, so nothing may call showParkingLotInfo once the activity
        // is destroyed.
        remarkList.clear();
        remarkList = null;
        mapView.onDestroy();
        // Detaches the view so that presenter callbacks arriving later are not delivered to a
        // destroyed activity.
        presenter.detachView();
    }

    @Override
    public void startLocation() {
        // Shown by getLocation and hidden by endLocation when a fix or error callback arrives.
        DialogUtil.showLoading(this, "定位中...");
    }

    @Override
    public void endLocation(TencentLocation location) {
        DialogUtil.hideLoading();
    }

    @Override
    public void errLocation() {

    }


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
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s) {
        // Closes the loading dialog on every callback, whether or not the fix succeeded.
        endLocation(tencentLocation);
        // Error code 0 is the only case passed to the map; other codes are dropped and the next
        // one-second update is awaited.
        if (error == 0) {
            if (locationChangedListener != null) {
                Location location = new Location(tencentLocation.getProvider());
                location.setLatitude(tencentLocation.getLatitude());
                location.setLongitude(tencentLocation.getLongitude());
                location.setAccuracy(tencentLocation.getAccuracy());
                // When the SDK reports a bearing of 0 the compass direction is used instead, so
                // the location dot still points somewhere when stationary.
                location.setBearing(tencentLocation.getBearing() == 0f ? (float) tencentLocation.getDirection() : tencentLocation.getBearing());
                Logger.i(TAG, tencentLocation.getDirection() + "");
                locationChangedListener.onLocationChanged(location);
                // Query nearby parking only on the first successful fix
                if (!hasLocated) {
                    try {
                        double latitude = locationManager.getLastKnownLocation().getLatitude();
                        double longitude = locationManager.getLastKnownLocation().getLongitude();
                        myLatitude = latitude;
                        myLongitude = longitude;
                        hasLocated = true;
                        // A target point passed by the caller makes the query look around that
                        // point; otherwise it looks around the device's own fix.
                        if (getIntent().hasExtra("lat") && getIntent().hasExtra("lng")) {
                            intentLat = getIntent().getDoubleExtra("lat", 0.0);
                            intentLng = getIntent().getDoubleExtra("lng", 0.0);
                            requestNearParking(myLatitude, myLongitude, intentLat, intentLng);
                        } else {
                            getIntent().getIntExtra("distance", 0);
                            requestNearParking(myLatitude, myLongitude, 0.0, 0.0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
        // The map calls activate with its listener; actual updates only start once the permission
        // request succeeds and getLocation runs.
        requestPermission(mapView);
    }

    @Override
    public void deactivate() {
        // Stops the continuous updates and clears the listener, so onLocationChanged no longer
        // forwards fixes to the map.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    /**
     * Requests continuous fixes every 1000 ms, with GPS, direction and indoor mode allowed,
     * delivered on the main looper to onLocationChanged.
     */
    public final void getLocation() {

        startLocation();

        locationManager = DalleVanApplication.getLocationManager();
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(1);
        locationRequest.setAllowGPS(true);
        locationRequest.setAllowDirection(true);
        locationRequest.setIndoorLocationMode(true);
        locationRequest.setInterval(1000);

        // 0 means the request was accepted. Any other code closes the loading dialog, since no
        // location callback will come; codes 1 to 3 are also shown as a toast.
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.getMainLooper());
        if (error != 0) DialogUtil.hideLoading();
        String desc = "";
        switch (error) {
            case 0:
                break;
            case 1:
                desc = "设备缺少使用腾讯定位服务需要的基本条件";
                break;
            case 2:
                desc = "manifest 中配置的 key 不正确";
                break;
            case 3:
                desc = "自动加载libtencentloc.so失败";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(desc)) {
            Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
        }

    }

    public void requestPermission(View view) {
        // Asks for the location and storage groups together; getLocation runs only when every
        // requested permission is granted.
        XXPermissions.with(this).permission(Permission.Group.LOCATION, Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            getLocation();
                        } else {
                            ToastUtils.show("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true, a toast is shown and the app's permission settings
                        // page is opened instead of asking again.
                        if (quick) {
                            ToastUtils.show("请打开你的定位,否则无法获取数据");
                            XXPermissions.gotoPermissionSettings(mContext);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
    }

    /**
     * A non-zero intentLat selects the query around the target point; an exact 0 falls back to a
     * list around the device, sent as strings with longitude before latitude.
     */
    public final void requestNearParking(double myLat, double myLng, double intentLat, double intentLng) {
        if (intentLat != 0) {
            presenter.getNearParkInfo(myLat, myLng, intentLat, intentLng);
        } else {
            String lat = TypeConvertUtil.doubleToString(myLat);
            String lng = TypeConvertUtil.doubleToString(myLng);
            presenter.getNearestParkList("", "1", "2", "2", lng, lat);
        }
    }

    public ParkLotPresenter createPresenter() {
        return new ParkLotPresenter(new ParkLotModel());
    }

    /**
     * Only a non-empty list is applied; a null or empty result leaves the previous lots, markers
     * and panel as they were.
     */
    @Override
    public void showResult(CommonResultListBean<ParkingLotBean> recordListBean) {
        if (recordListBean != null && recordListBean.getData() != null && !recordListBean.getData().isEmpty()) {
            parkingLots = recordListBean.getData();
            selectedParkingLot = parkingLots.get(0);
            addParkingMarkers();
            showParkingLotInfo(selectedParkingLot);
        }

    }

    @Override
    public void showerr(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }


    /**
     * Draws one marker per lot, using the lot's list index as its marker tag and the park type to
     * pick the style, then resets the selection to the first lot and moves the camera to show
     * them.
     */
    public final void addParkingMarkers() {
        ArrayList<IOverlay> markers = new ArrayList<>();
        for (int i = 0; i < parkingLots.size(); i++) {
            ParkingLotBean parkingLotBean = parkingLots.get(i);
            double lat = TypeConvertUtil.stringToDouble(parkingLotBean.getLat());
            double lng = TypeConvertUtil.stringToDouble(parkingLotBean.getLng());

            MyLocationsUtils.setMarker(tencentMap, new LatLng(lat, lng), i, markers, parkingLotBean.getParkType());
        }
        selectedParkingLot = parkingLots.get(0);
        fitParkingLots();
    }

    /**
     * Fits the camera to the bounds of all lots while keeping the selected lot at the map centre,
     * with 0 padding.
     */
    public final void fitParkingLots() {
        if (DisplayUtil.isEmpty(selectedParkingLot)) return;
        MyLocationsUtils myLocationsUtils = MyLocationsUtils.getInstance();
        LatLngBounds bounds = myLocationsUtils.getLatLngParkingLotLists(parkingLots);
        double lat = TypeConvertUtil.stringToDouble(selectedParkingLot.getLat());
        double lng = TypeConvertUtil.stringToDouble(selectedParkingLot.getLng());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsWithMapCenter(bounds,
                new LatLng(lat, lng),
                0);
        tencentMap.moveCamera(cameraUpdate);
    }


    /**
     * Highlights the clicked lot with a larger icon: park type 1 gets one icon and every other
     * type gets the green one. The anchor reuses the clicked marker's tag so a click on it
     * resolves to the same lot, and the camera recentres on the lot at the last remembered
     * zoomLevel.
     */
    public final void showAnchor(Marker clickMarker, ParkingLotBean selectedParkingLot) {
        int anchorResId;

        if (anchorMarker != null) {
            anchorMarker.remove();
        }
        if (selectedParkingLot.getParkType() == 1) {
            anchorResId = R.mipmap.anchor_point_big;
        } else {
            anchorResId = R.mipmap.anchor_point_green_big;
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(anchorResId);

        MarkerOptions styleOption = new MarkerOptions(clickMarker.getPosition()).icon(bitmapDescriptor)
                .flat(true)
                .tag(clickMarker.getTag())
                .anchor(0.5f, 0.5f)
                .zIndex(999f);

        anchorMarker = tencentMap.addMarker(styleOption);
        anchorMarker.setInfoWindowEnable(false);
        anchorMarker.setClickable(true);
        anchorMarker.setZIndex(baseZIndex + 5);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(Double.parseDouble(selectedParkingLot.getLat()),
                        Double.parseDouble(selectedParkingLot.getLng())), zoomLevel, 0, 0));
        tencentMap.moveCamera(cameraUpdate);
    }




    /**
     * Replaces any earlier route, places a location icon at the start, and asks the
     * driving-direction web service for a route from start to end, each given as "lat,lng". On
     * success it decodes the first route's polyline, draws it and fits the camera to it; every
     * failure path only hides the loading dialog.
     */
    public final void drawRouteTo(TencentLocation start, LatLng end) {
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        double myLat = start.getLatitude();
        double myLng = start.getLongitude();

        final LatLng from = new LatLng(myLat, myLng);


        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_location);
        tencentMap.addMarker(new MarkerOptions(from)
                .icon(bitmapDescriptor)
                .flat(true));



        Map<String, String> parms = new HashMap<>();
        parms.put("from", from.latitude + "," + from.longitude);
        parms.put("to", end.latitude + "," + end.longitude);
        parms.put("ouput", "json");
        parms.put("key", "YOUR_TENCENT_MAP_KEY");

        OkHTTPManger.getInstance().getMapAsynBackStringWithParms("https://apis.map.qq.com/ws/direction/v1/driving/", parms, new DataCallBack<String>() {
            @Override
            public void requestSuccess(String result) {

                // Hidden first, so the early returns below for a missing result or empty routes do
                // not leave the dialog open.
                DialogUtil.hideLoading();
                List<LatLng> routeLatLngs = new ArrayList<>();
                Gson gson = new Gson();
                Json json = gson.fromJson(result, Json.class);
                if (json == null || json.getResult() == null) return;
                List<Json.ResultBean.RoutesBean> routes = json.getResult().getRoutes();
                if (routes == null || routes.isEmpty()) return;
                Json.ResultBean.RoutesBean routesBean = routes.get(0);
                List<Double> polyline = routesBean.getPolyline();
                double[] coors = MyLocationsUtils.ListToDouble(polyline);
                if (coors==null)return;
                // Polyline is delta-encoded: restore absolute coordinates from the previous pair
                for (int i = 2; i < coors.length; i++)
                    coors[i] = coors[i - 2] + coors[i] / 1000000.0;
                // The loop above runs upward so each coors[i - 2] is already absolute, e.g. [39.9,
                // 116.3, 100, -200] becomes [39.9, 116.3, 39.9001, 116.2998]. This loop pairs the
                // values as latitude then longitude; with an odd count the last value is left out.
                for (int i = 0; i < coors.length - 1; i += 2)
                    routeLatLngs.add(new LatLng(coors[i], coors[i + 1]));
                PolylineOptions mOverlayOptions = new PolylineOptions().
                        addAll(routeLatLngs).
                        lineCap(true)
                        .color(8)
                        .width(15f)
                        .borderWidth(2)
                        ;
                routeLine = tencentMap.addPolyline(mOverlayOptions);
                // Fits the camera to every point of the new route with 100 as padding.
                tencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                        new LatLngBounds.Builder().include(routeLatLngs).build()
                        , 100));


            }

            @Override
            public void requestFailure(Request request, IOException e) {
                DialogUtil.hideLoading();
            }

            @Override
            public void onBefore(Request request) {
                // Called before the request is sent; each result callback except onAfter hides
                // this dialog again.
                DialogUtil.showLoading(getActivity(), "路线规划中");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void error(String msg) {
                DialogUtil.hideLoading();
            }
        });

    }


    /**
     * Requests a single fresh fix and recentres the given map at zoom 15.5. It overwrites the
     * shared locationManager field, which deactivate later uses to stop updates.
     */
    public final void locateCurrent(MapView mapView, LocationBack locationBack) {
        TencentMap map = mapView.getMap();

        locationManager = DalleVanApplication.getLocationManager();

        locationBack.startLocation();
        locationManager.requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                // The position passed on and the camera target are both taken from
                // getLastKnownLocation rather than the callback argument. When that is null, the
                // catch below swallows the exception and the camera stays put.
                locationBack.endLocation(locationManager.getLastKnownLocation());
                try {
                    double latitude = locationManager.getLastKnownLocation().getLatitude();
                    double longitude = locationManager.getLastKnownLocation().getLongitude();
                    LatLng latLng = new LatLng(latitude, longitude);
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.5f));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, Looper.getMainLooper());
    }
}

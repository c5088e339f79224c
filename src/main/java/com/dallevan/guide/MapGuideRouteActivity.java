/*
 * Shows a scenic area's tour routes on a Tencent map and offers a screen for starting one of them.
 * After the map reports loaded, a custom layer is added and the presenter is asked for the guide
 * detail. showDetailResult then draws the first route's POI markers and road polylines, fits the
 * camera to the road points and fills the card pager with every route. Card clicks and marker
 * info-window clicks open MapGuideRouteStartActivity. A bound MusicService and EventBus
 * MusicEvents keep the half card's track name and play/pause state current.
 */
package com.dallevan.guide;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.AppBaseActivity;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.back.LocationBack;
import com.dallevan.bean.MusicEvent;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.adapter.NumberInfoWindowAdapter;
import com.dallevan.guide.bean.GuideDetailBean;
import com.dallevan.guide.mvp.GuideDetailPresenter;
import com.dallevan.guide.mvp.GuideDetailView;
import com.dallevan.guide.mvp.GuideModel;
import com.dallevan.guide.service.MusicService;
import com.dallevan.ui.CustomViewPager;
import com.dallevan.ui.MapGuideHalfCardView;
import com.dallevan.util.MyLocationsUtils;
import com.rd.PageIndicatorView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.OverlayLevel;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import app.guide.ui.RouteCardPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapGuideRouteActivity extends AppBaseActivity implements View.OnClickListener, GuideDetailView, LocationBack, TencentLocationListener {
    /**
     * 腾讯地图
     */
    public MapView mapView= null;
    public TencentMap tencentMap= null;
    public PageIndicatorView pageIndicator;
    public MapGuideHalfCardView halfCardView;
    /**
     * Null until the first detail result arrives; holds every route returned for the scenic area.
     */
    public List<GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean> routes;
    public List<GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean> pois;

    public View locateView = null;

    public CustomViewPager viewPager;
    public RouteCardPagerAdapter routeAdapter;
    /**
     * The route whose markers are drawn; only ever set to 0. The marker info window opens the
     * start screen with routes.get(selectedIndex).
     */
    public int selectedIndex = 0;
    public GuideDetailPresenter presenter;
    public String scenicId;
    public TencentLocationManager locationManager = null;
    /**
     * Collects the points of every road segment parsed by parseRoadPoints, across all segments,
     * and is the input for the camera bounds in showDetailResult.
     */
    public List<LatLng> roadPoints = new ArrayList<>();
    /**
     * Read from the launching intent; it gates the locate button and is forwarded to every screen
     * this activity starts.
     */
    public boolean inside;

    /**
     * Both are set in onServiceConnected; onServiceDisconnected clears only musicService, so the
     * null checks elsewhere test musicService.
     */
    public MusicService.LocalBinder musicBinder;
    public MusicService musicService = null;

    @Override
    public int initLayout() {
        return R.layout.activity_map_guide_route;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().setTitleText("游览路线");
        setStatusBarFontIconDark(true);
        // The same id is sent as both arguments of getGuideScenicDetail and forwarded to the
        // started screens.
        scenicId = getIntent().getStringExtra("SCENIC_ID");
        inside = getIntent().getBooleanExtra("inside", false);

        // Order matters: initMap reads mapView found by initView, and initEvent uses routeAdapter
        // from initData and tencentMap from initMap.
        initView();
        initMap();
        initData();
        initEvent();
        // Binds through an implicit action limited to this app's package; BIND_AUTO_CREATE creates
        // the service if needed, and the binder arrives later through serviceConnection.
        Intent intent = new Intent();
        intent.setAction("MusicService");
        intent.setPackage(getPackageName());
        bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);

        NumberInfoWindowAdapter adapter = new NumberInfoWindowAdapter(this);
        tencentMap.setInfoWindowAdapter(adapter);
        // Closed again by hideLoding or showerr once the presenter answers.
        DialogUtil.showLoading(this);
        //地图加载完成回调
        tencentMap.addOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                CustomLayerOptions customLayerOptions = new CustomLayerOptions();
                customLayerOptions.layerId("5ef1dcd95635");
                tencentMap.addCustomLayer(customLayerOptions);
                presenter.getGuideScenicDetail(scenicId, scenicId);
            }
        });
    }


    @Override   /* 定位回调*/
    public void endLocation(TencentLocation loc) {
    }

    @Override
    public void errLocation() {

    }

    /**
     * Does nothing until the service is connected. The card is shown when the service reports a
     * non-empty track name and closed otherwise, and the play/pause icon follows isPlaying. Called
     * from onResume and onServiceConnected.
     */
    public final void updateHalfCard() {
        if (musicService != null) {
            if (StringUtil.isNotEmpty(musicService.getMusicName(), true)) {
                halfCardView.show();
                halfCardView.showPlayName(musicBinder.getMusicName());
            } else {
                halfCardView.close();
            }
            if (musicService.isPlaying()) {
                halfCardView.onHalfPlay();
            } else {
                halfCardView.onHalfPause();
            }
        }
    }

    /**
     * Adds one polyline per call: a 9dp blue line with a 1dp white border, drawn above buildings.
     */
    public void drawRoute(List<LatLng> points) {
        PolylineOptions polylineOptions = new PolylineOptions() //构建PolylineOptions对象
                .addAll(points)                  //传入多段线经纬度列表
                .level(OverlayLevel.OverlayLevelAboveBuildings) //设置多段线绘制层级
                .lineCap(true)                   //设置多段线端点绘制样式
                .borderWidth(ScreenUtil.dip2px(this, 1)) //设置多段线边框宽度
                .borderColor(0xFFFFFFFF)         //设置多段线纹理边缘颜色
                .color(0xFF04ABFE)               //设置多段线颜色
                .width(ScreenUtil.dip2px(this, 9));     //设置多段线的宽度
        tencentMap.addPolyline(polylineOptions); //添加
    }

    /**
     * Segments are separated by "&", points within a segment by ";", and each point is
     * "longitude,latitude". For example, "120.1,30.2;120.3,30.4" gives LatLng(30.2,120.1) and
     * LatLng(30.4,120.3) as one polyline. A segment without ";" is skipped, so it is neither drawn
     * nor added to roadPoints.
     */
    public final void parseRoadPoints(String roadPoint) {
        if (StringUtil.isEmpty(roadPoint, true))
            return;
        String[] roads = roadPoint.split("&");
        for (String road : roads) {
            List<LatLng> points = new ArrayList<>();
            if (road.contains(";")) {
                String[] chunk = road.split(";");
                for (String location : chunk) {
                    String[] ll = location.split(",");
                    double lat = TypeConvertUtil.stringToDouble(ll[1]);
                    double lng = TypeConvertUtil.stringToDouble(ll[0]);
                    LatLng latLng = new LatLng(lat, lng);
                    points.add(latLng);
                    roadPoints.add(latLng);
                }
                drawRoute(points);
            }
        }
    }

    /**
     * Turns off the compass and traffic and shows the my-location layer. Multiple info windows are
     * enabled so that every marker's window opened by addPoiMarkers can stay open at the same
     * time.
     */
    public final void initMap() {
        tencentMap = mapView.getMap();
        tencentMap.setMapType(2);
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setGestureScaleByMapCenter(false);
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setTrafficEnabled(false);
        tencentMap.enableMultipleInfowindow(true);
    }


    /**
     * Each POI becomes a marker whose icon is a rendered card view showing its name. The list
     * index is stored as the tag, and the info-window click forwards it as "position". The anchor
     * (0.5, 0) places the icon's top centre on the coordinate. Null or empty input, or a map not
     * yet obtained, adds nothing.
     */
    public void addPoiMarkers(List<GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean> markers) {
        if (markers == null || markers.size() <= 0  || tencentMap == null)
            return;
        for (int i = 0; i < markers.size(); i++) {
            GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean marker = markers.get(i);
            View markerView = View.inflate(mContext, R.layout.item_guide_marker_card, null);
            TextView tvName = markerView.findViewById(R.id.tv_name);
            tvName.setText(marker.getName());
            BitmapDescriptor icon = BitmapDescriptorFactory.fromView(markerView);
            double lat = TypeConvertUtil.stringToDouble(marker.getLat());
            double lng = TypeConvertUtil.stringToDouble(marker.getLon());
            LatLng latLng = new LatLng(lat, lng);
            MarkerOptions options = new MarkerOptions(latLng)
                    .icon(icon)
                    .flat(false) /*不是平的*/
                    .tag(i) /* tag传列表下标*/
                    .level(OverlayLevel.OverlayLevelAboveLabels) //设置Marker绘制层级
                    .infoWindowAnchor(0.5f, 1.0f)  //设置infowindow锚点
                    .anchor(0.5f, 0);    //设置Marker锚点
            Marker mark = tencentMap.addMarker(options);
            // Windows are drawn by the NumberInfoWindowAdapter set in onCreate; markers are made
            // unclickable, so taps go through the info windows instead.
            mark.showInfoWindow();
            //所有marker设置为不可点击
            mark.setClickable(false);
        }


    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Creates the card adapter on the pager, keeps three pages on each side alive with an 8dp gap,
     * then attaches the presenter; its request is sent later, from the map-loaded callback.
     */
    public final void initData() {
        routeAdapter = new RouteCardPagerAdapter(viewPager);
        viewPager.setAdapter(routeAdapter);
        viewPager.setScrollble(false);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(ScreenUtil.dip2px(this, 8));

        presenter = new GuideDetailPresenter(new GuideModel());
        presenter.attachView(this);
    }

    public final void initEvent() {
        // A card click opens the start screen at position 0 of that card's route.
        routeAdapter.setListener((item) -> {
            Intent intent = new Intent(MapGuideRouteActivity.this, MapGuideRouteStartActivity.class);
            intent.putExtra("SCENIC_ID", scenicId);
            intent.putExtra("position", 0);
            intent.putExtra("data", item);
            intent.putExtra("inside", inside);
            startActivity(intent);
        });
        // Only page selection matters here: it moves the indicator dot to the selected card.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pageIndicator.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The start screen receives the POI index from the marker tag together with the route at
        // selectedIndex, which is the route whose markers were drawn.
        tencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent intent = new Intent(MapGuideRouteActivity.this, MapGuideRouteStartActivity.class);
                intent.putExtra("SCENIC_ID", scenicId);
                // The tag is the Integer index stored by addPoiMarkers, unboxed here.
                intent.putExtra("position", (int) marker.getTag());
                intent.putExtra("data", routes.get(selectedIndex));
                intent.putExtra("inside", inside);
                startActivity(intent);
            }

            @Override
            public void onInfoWindowClickLocation(int i, int i1, int i2, int i3) {

            }
        });
        // Play and pause are ignored until the service connects.
        halfCardView.setOnItemClickListener(new MapGuideHalfCardView.OnItemClickListener() {
            @Override
            public void onPlay() {
                if (musicService!=null) {
                    musicService.play();
                }
            }

            @Override
            public void onPause() {
                if (musicService!=null) {
                    musicService.pause();
                }
            }

            @Override
            public void onClick() {
                // There are three outcomes. With no binder or no guide marker, a toast is shown
                // and nothing starts. A guide marker of type 1 opens the detail screen with that
                // marker. Any other type opens the survey screen with the scenic id.
                Intent intent;
                if (musicBinder==null || DisplayUtil.isEmpty(musicBinder.getGuideMarker()) || musicBinder.getGuideMarker().getType()==1){
                    if (musicBinder==null || DisplayUtil.isEmpty(musicBinder.getGuideMarker())){
                            ToastUtils.show("暂无更多介绍");
                            return;
                    }else {
                        intent = new Intent(MapGuideRouteActivity.this, MapGuideDetailActivity.class);
                        intent.putExtra("GuideDetail", musicBinder.getGuideMarker());
                    }

                }else {
                    intent = new Intent(MapGuideRouteActivity.this, MapGuideSurveyActivity.class);
                    intent.putExtra("SCENIC_ID", scenicId);
                }

                intent.putExtra("inside", inside);
                startActivity(intent);
            }

            @Override
            public void onClose() {
                // Empties the service's prepared track before stopping it; before the service
                // connects, closing does nothing.
                if (musicService != null) {
                    musicService.prepare("", "", "", null);
                    musicService.stopPlayback();
                }
            }
        });

        locateView.setOnClickListener((view)->{
            // My-location display is only offered inside the scenic area; outside, a toast is
            // shown.
            if(inside){
                final MyLocationsUtils myLocationsUtils = new MyLocationsUtils();
                myLocationsUtils.showMyself(mapView,MapGuideRouteActivity.this);
            }else{
                ToastUtils.show("景区内才可以使用此功能哦");
            }

        });
    }

    /**
     * 初始化View
     */
    public final void initView() {
        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        mapView = findViewById(R.id.customerMapView);
        halfCardView = findViewById(R.id.mapGuideHalfCardView);
        locateView = findViewById(R.id.fwt_local_iv);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback also forwards to mapView, as the Tencent MapView requires.
        mapView.onStart();
        // onStart runs every time the screen becomes visible, so the check prevents a second
        // registration; unregistering happens only in onDestroy, so events keep arriving while the
        // screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * 音乐发射
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent event) {
        switch (event.getCode()) {
            case 1:
                musicService.play();
                break;
            case 4:
                if (!halfCardView.isShowing()) {
                    halfCardView.show();
                }
                halfCardView.showPlayName(musicBinder.getMusicName());
                halfCardView.onHalfPause();
                break;
            case 3: {
                if (!halfCardView.isShowing()) {
                    halfCardView.show();
                }
                halfCardView.onHalfPlay();
                halfCardView.showPlayName(musicBinder.getMusicName());
                break;
            }
            case 2:
                halfCardView.close();
                halfCardView.onHalfPause();
                halfCardView.showPlayName(musicService.getMusicName());
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Syncs the card with the service again whenever the screen returns to the front.
        updateHalfCard();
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
    public void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // Matches the bindService call in onCreate.
        unbindService(serviceConnection);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void showLoding(String message) {

    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String err) {
        ToastUtils.show(err);
        DialogUtil.hideLoading();
    }

    /**
     * Only the first route is drawn. The camera is fitted to all parsed road points with 95dp
     * padding, and then every route gets a card. If there are no routes, nothing is drawn and the
     * adapter is notified with no new cards.
     */
    @Override
    public void showDetailResult(GuideDetailBean data) {
        if (DisplayUtil.isEmpty(data))
            return;
        routes = data.getDetail().getWisdom_info().getBase_info().getRoute();
        if (DisplayUtil.notEmpty(routes)) {
            // Reset so the info-window click reads the same route whose POIs are being drawn.
            selectedIndex = 0;
            pois = routes.get(0).getPoi();
            addPoiMarkers(pois);
            String roadPoint = routes.get(0).getRoad_point();
            parseRoadPoints(roadPoint);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(roadPoints);
            tencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ScreenUtil.dip2px(mContext, 95)));
            for (GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean route : routes) {
                routeAdapter.addRoute(route);
            }
        }
        routeAdapter.notifyDataSetChanged();
    }


    @Override
    public void startLocation() {
        locationManager = DalleVanApplication.getLocationManager();
        locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // The last known location is passed on whatever error code i holds.
        endLocation(locationManager.getLastKnownLocation());
        //定位成功
        if (i == TencentLocation.ERROR_OK) {
            double gcj02_lat = tencentLocation.getLatitude();
            double gcj02_lng = tencentLocation.getLongitude();
        }
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }


    /**
     * On connect, the binder and the service are stored and the half card is refreshed at once,
     * because onResume may already have run with no service.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            musicBinder = (MusicService.LocalBinder) iBinder;
            musicService = musicBinder.getService();
            updateHalfCard();

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };
}

/*
 * Shows one guide route on a map: a card marker for each stop, blue polylines for the path, and a
 * large highlight marker on the stop whose card is shown in a pager below. onCreate reads the
 * route and the starting index from the intent, builds the views, map, adapter and listeners, and
 * binds the music service. When the map has loaded, it draws the markers and lines, fits the
 * camera and fills the pager. Selecting a page moves the highlight, refits the camera and may ask
 * the presenter for detail, which comes back in showDetailResult. Playback runs through the bound
 * service, and its EventBus events update the stop cards and the half card, keyed by selectedIndex
 * and playingIndex.
 */
package com.dallevan.guide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.AppBaseActivity;
import com.dallevan.back.LocationBack;
import com.dallevan.bean.MusicEvent;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.adapter.NumberInfoWindowAdapter;
import com.dallevan.guide.bean.GuideDetailBean;
import com.dallevan.guide.bean.GuideMarkerBean;
import com.dallevan.guide.mvp.GuideDetailPresenter;
import com.dallevan.guide.mvp.GuideDetailView;
import com.dallevan.guide.mvp.GuideModel;
import com.dallevan.guide.service.MusicService;
import com.dallevan.ui.CustomViewPager;
import com.dallevan.ui.MapGuideHalfCardView;
import com.dallevan.ui.MapRouteStartView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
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

import app.guide.ui.StartDetailPagerAdapter;
import app.ui.imageloader.ConfigManager;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 导览路线开始详情页面
 */
public class MapGuideRouteStartActivity extends AppBaseActivity implements View.OnClickListener, GuideDetailView, TencentLocationListener, LocationBack {

    /**
     * Holds one marker per stop, in pois order, each tagged with its own index. addRouteMarkers
     * fills it; updateHighlightedMarker and the camera moves index it by stop position.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Grows by one each time a marker is raised, so the marker raised last draws above every
     * marker raised before it.
     */
    private float zIndexCounter = 0;
    /**
     * Set when the service connects. It supplies the playing item's name, id and guide marker.
     */
    private MusicService.LocalBinder binder;
    private MapView mapView = null;
    private TencentMap tencentMap = null;
    private UiSettings uiSettings = null;
    /**
     * Separate large marker drawn over the selected stop. It is removed and rebuilt on every page
     * change.
     */
    private Marker selectedMarker = null;
    /**
     * Index of the stop whose page is shown. It starts from the "position" extra.
     */
    private int selectedIndex = 0;
    /**
     * Index of the stop whose audio was last prepared or played. Events re-derive it from the
     * service's music id.
     */
    private int playingIndex = 0;
    /**
     * Stop that was selected before the current one, or -1 before the first page change. Its info
     * window is reopened after the highlight moves away.
     */
    private int infoWindowIndex = -1;
    private MusicService musicService = null;
    private CustomViewPager viewPager;
    private MapGuideHalfCardView halfCardView;
    private StartDetailPagerAdapter poiAdapter;
    private GuideDetailPresenter presenter;
    private String scenicId;
    private boolean insideScenic;
    private GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean route;
    private List<GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean> pois;
    private GuideMarkerBean currentMarkerBean;
    private TencentLocationManager locationManager;
    /**
     * Every point of every route group in one list. It is used only as the bounds for camera fits.
     */
    private List<LatLng> routePoints = new ArrayList<>();

    /**
     * Once bound, the half card is refreshed at once, so playback already running in the service
     * shows up on this screen.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (MusicService.LocalBinder) service;
            musicService = binder.getService();
            refreshHalfCardState();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * Builds a new currentMarkerBean from a stop rather than editing the old one. Callers that
     * need type 1 set it afterwards, and lat and lon are parsed from strings.
     */
    private void copyPoiToMarker(GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean poi){
        currentMarkerBean = new GuideMarkerBean();
        currentMarkerBean.setUid(poi.getId());
        currentMarkerBean.setDetail(poi.getDesc());
        currentMarkerBean.setName(poi.getName());
        currentMarkerBean.setAudioUrl(poi.getAudio());
        currentMarkerBean.setHasAudio(!TextUtils.isEmpty(poi.getAudio()));
        currentMarkerBean.setLatitude(TypeConvertUtil.stringToDouble(poi.getLat()));
        currentMarkerBean.setLongitude(TypeConvertUtil.stringToDouble(poi.getLon()));
        currentMarkerBean.setTimeS(poi.getTime_s());
        currentMarkerBean.setUrl(poi.getThumbnail());
    }

    /**
     * Does nothing until the service is bound. The service's music name decides whether the card
     * is visible, and the play or pause look is set separately from the playing flag.
     */
    private void refreshHalfCardState() {
        if(null!=musicService){
            if (!StringUtil.isEmpty(musicService.getMusicName())){
                halfCardView.show();
                halfCardView.showPlayName(binder.getMusicName());
            }else{
                halfCardView.close();
            }
            if (musicService.isPlaying()){
                halfCardView.onHalfPlay();
            }else{
                halfCardView.onHalfPause();
            }
        }
    }

    /**
     * Adds one polyline per route group: a 9dp blue line with a 1dp white border, drawn above
     * buildings.
     */
    public void drawRoutePolyline(List<LatLng> groupPoints){
        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(groupPoints)
                .level(OverlayLevel.OverlayLevelAboveBuildings)
                .lineCap(true)
                .borderWidth(ScreenUtil.dip2px(this,1))
                .borderColor(0xFFFFFFFF)
                .color(0xFF04ABFE)
                .width(ScreenUtil.dip2px(this,9));
        tencentMap.addPolyline(polylineOptions);

    }
    /**
     * Searches for the stop whose id equals the binder's music id. For ids [a,b,c] and music id b
     * it returns 1. With no binder, no stops or no match it keeps the current playingIndex.
     */
    private int findCurrentIndex(){
        if(null!=binder&&DisplayUtil.notEmpty(pois)){
            for (int i = 0; i < pois.size(); i++) {
                if(pois.get(i).getId().equals(binder.getMusicId())){
                    return i;
                }
            }
        }
        return playingIndex;
    }


    /**
     * The route string holds groups split by "&", and each group holds points split by ";" as
     * "lng,lat". For example "120.1,30.2;120.3,30.4" gives points (30.2,120.1) and (30.4,120.3)
     * and one polyline. A group with no ";" is skipped: it is not drawn and not added to
     * routePoints.
     */
    private void parseRouteString(String routeStr){
        if(StringUtil.isEmpty(routeStr,true)) return;
        String[] routeGroupStr = routeStr.split("&");

        for (String groupStr : routeGroupStr) {
            List<LatLng> groupPoints = new ArrayList<>();
            if(groupStr.contains(";")){
                String[] pointStrArr = groupStr.split(";");
                for (String pointStr : pointStrArr) {
                    String[] coordinates = pointStr.split(",");
                    // The second field is the latitude and the first is the longitude, so the
                    // order is swapped when the LatLng is built.
                    double lat = TypeConvertUtil.stringToDouble(coordinates[1]);
                    double lng = TypeConvertUtil.stringToDouble(coordinates[0]);
                    LatLng point = new LatLng(lat, lng);
                    groupPoints.add(point);
                    // Each point also goes into routePoints, so later camera fits cover the whole
                    // route.
                    routePoints.add(point);
                }
                drawRoutePolyline(groupPoints);
            }
        }

    }

    /**
     * Must run after initView, which sets mapView, and before initEvent, which attaches listeners
     * to tencentMap. Allowing several info windows lets every stop marker keep its label open at
     * once.
     */
    private void initMap(){
        this.tencentMap = this.mapView.getMap();
        tencentMap.setMapType(2);

        this.uiSettings = this.tencentMap.getUiSettings();
        this.uiSettings.setCompassEnabled(false);
        this.uiSettings.setGestureScaleByMapCenter(false);
        this.tencentMap.setMyLocationEnabled(true);
        this.tencentMap.setTrafficEnabled(false);
        this.tencentMap.enableMultipleInfowindow(true);
        // 设置InfoWindow的适配器
        NumberInfoWindowAdapter nia = new NumberInfoWindowAdapter(this);
        this.tencentMap.setInfoWindowAdapter(nia);
    }

    /**
     * Resets every other stop to NORMAL with progress 0, and gives the stop at position the given
     * state while keeping its progress. It then rebuilds currentMarkerBean from that stop and
     * redraws the pager. position must be a valid index into pois.
     */
    private void updateItemState(int position,int state){
        for (int i = 0; i < pois.size(); i++) {
            GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean tagPoi = pois.get(i);
            if(i!=position){
                tagPoi.setTime_position(0);
                pois.get(i).setState(MapRouteStartView.NORMAL);
            }else{
                tagPoi.setState(state);
            }
        }
        copyPoiToMarker(pois.get(position));
        poiAdapter.notifyDataSetChanged();
    }

    /**
     * No-op. onLocationChanged calls endLocation, which does nothing with the location.
     */
    @Override
    public void startLocation() {

    }

    @Override
    public void endLocation(TencentLocation location) {

    }

    @Override
    public void errLocation() {

    }

    /**
     * Tells the pager which view belongs to a position. The adapter calls this through
     * onItemViewReady.
     */
    public void registerPageView(View view,int position){
         viewPager.setObjectForPosition(view,position);
    }

    /**
     * Callers set the selectedIndex field before calling, so the field and the argument name the
     * same stop here. The stop's own card marker has its label hidden and is raised, and the
     * highlight is placed on the same point and raised above it. Its tag repeats the stop tag
     * around "%", so tag 2 becomes "2%2".
     */
    public void updateHighlightedMarker(int selectedIndex){
        markers.get(this.selectedIndex).hideInfoWindow();
        markers.get(this.selectedIndex).setZIndex(zIndexCounter++);
        View view = View.inflate(mContext, R.layout.view_big_bmarker,null);
        ImageView imageView81 = view.findViewById(R.id.imageView81);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        MarkerOptions markerOptions = new MarkerOptions(markers.get(selectedIndex).getPosition())
                .icon(bitmapDescriptor)
                .flat(false)
                .tag(markers.get(selectedIndex).getTag()+"%"+markers.get(selectedIndex).getTag())
                .anchor(0.5f, 0.97f);
        selectedMarker = tencentMap.addMarker(markerOptions);
        selectedMarker.setInfoWindowEnable(false);
        selectedMarker.setClickable(false);
        selectedMarker.setZIndex(zIndexCounter++);
        // The previous selection had its label hidden while it was highlighted. Reopening that
        // label restores it now that the highlight has moved.
        if(-1!=infoWindowIndex){
            markers.get(infoWindowIndex).showInfoWindow();
        }
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    /**
     * Preloads the image through Glide as a circle-cropped bitmap. When it arrives, it is put in
     * the view_big_marker layout and becomes the highlight's icon. If the load fails, the
     * placeholder icon from updateHighlightedMarker stays. Returning false leaves Glide's default
     * handling in place.
     */
    private void loadMarkerIcon(String url) {
        if (selectedMarker == null) return;
        final RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource,
                                           boolean isFirstResource) {
                View view = View.inflate(mContext, R.layout.view_big_marker,null);
                ImageView imageView81 = view.findViewById(R.id.imageView81);
                imageView81.setImageBitmap(bitmap);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);

                selectedMarker.setIcon(bitmapDescriptor);
                return false;
            }
        };
        RequestBuilder<Bitmap> load = Glide.with(getActivity())
                .asBitmap().load(url);
        load
                .transform(new CircleCrop())
                .listener(requestListener)
                .preload();
    }


    /**
     * The adapter starts at the initial stop, and swiping is turned off with setScrollble(false),
     * so pages change only through code or marker taps. The presenter is attached so its results
     * come back to showDetailResult and showerr.
     */
    private void initData(){
        poiAdapter = new StartDetailPagerAdapter(selectedIndex);
        viewPager.setScrollble(false);
        viewPager.setAdapter(poiAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(ScreenUtil.dip2px(this,4));

        presenter = new GuideDetailPresenter(new GuideModel());
        presenter.attachView(this);
    }

    /**
     * Needs tencentMap, viewPager, halfCardView and poiAdapter, so it must run after initMap and
     * initData.
     */
    private void initEvent(){

        this.tencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClickLocation(int x, int y, int arg2, int arg3) {

            }

            @Override
            public void onInfoWindowClick(Marker marker) {
                // Marker tags are stop indices, so tapping a stop's label pages to that stop, and
                // onPageSelected does the rest.
                viewPager.setCurrentItem((Integer) marker.getTag(),true);
            }

        });

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // The old highlight is removed first, because updateHighlightedMarker always adds
                // a new one.
                if (selectedMarker != null) {
                    selectedMarker.remove();
                }
                // Remembers the old selection so that updateHighlightedMarker can reopen its
                // label.
                infoWindowIndex = selectedIndex;
                selectedIndex = position;
                if(null!=poiAdapter){
                    poiAdapter.setPosition(selectedIndex);
                    // Detail is fetched only for pages that lack description and audio. The result
                    // is applied only if this page is still selected when it arrives.
                    if(!poiAdapter.hasDescAndAudio(selectedIndex)){
                        presenter.getGuideScenicDetail(scenicId,pois.get(selectedIndex).getId());
                    }
                }
                updateHighlightedMarker(selectedIndex);
                scrollToPage(selectedIndex);
                // 移动到中心点并设置缩放级别
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsWithMapCenter(new LatLngBounds.Builder().include(routePoints).build(),
                        markers.get(position).getPosition(),100);
                tencentMap.moveCamera(cameraUpdate);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Opens the detail screen when the binder's guide marker is present and of type 1, or
        // shows a toast when there is no binder or marker. Any other type opens the survey screen
        // for this scenic area. Markers prepared on this screen are set to type 1.
        this.halfCardView.setOnItemClickListener(new MapGuideHalfCardView.OnItemClickListener() {
            @Override
            public void onClick() {
                if (null == binder || DisplayUtil.isEmpty(binder.getGuideMarker()) || binder.getGuideMarker().getType() == 1) {
                    if (null != binder && !DisplayUtil.isEmpty(binder.getGuideMarker())) {
                        Intent intent = new Intent(MapGuideRouteStartActivity.this, MapGuideDetailActivity.class);
                        intent.putExtra("GuideDetail", binder.getGuideMarker());
                        intent.putExtra("inside",insideScenic);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("暂无更多介绍");
                    }
                } else {
                    Intent intent = new Intent(MapGuideRouteStartActivity.this, MapGuideSurveyActivity.class);
                    intent.putExtra("SCENIC_ID", scenicId);
                    intent.putExtra("inside",insideScenic);
                    startActivity(intent);
                }
            }

            @Override
            public void onPlay() {
                if (null != musicService) {
                    musicService.play();
                }
            }

            @Override
            public void onPause() {
                if (null != musicService) {
                    musicService.pause();
                }
            }

            // Marks the playing stop STOP, then clears the service with empty values and stops
            // playback.
            @Override
            public void onClose() {
                if (null != poiAdapter) {
                    updateItemState(playingIndex,MapRouteStartView.STOP);
                }
                if (null != musicService) {
                    musicService.prepare("", "", "", null);
                    musicService.stopPlayback();
                }
            }
        });

        poiAdapter.setPoiListener(new StartDetailPagerAdapter.PoiActionListener() {

            @Override
            public void onItemViewReady(View view,int position) {
                registerPageView(view,position);
            }

            // Walking directions work only inside the scenic area. The stop is copied into
            // currentMarkerBean first, because the walk activity receives that bean.
            @Override
            public void onGoto(GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean poi) {
                if (insideScenic) {
                    copyPoiToMarker(poi);
                    startActivity(MapGuideRouteWalkActivity.newIntent(getActivity(), currentMarkerBean));
                } else {
                    ToastUtils.show("景区内才可以使用此功能哦");
                }
            }

            // No-op until the service is bound. Otherwise it records the stop as playing and hands
            // the service its audio, name, id and a type-1 marker.
            @Override
            public void onPrepare(int position,GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean poi) {
                if (null != musicService) {
                    playingIndex = position;
                    copyPoiToMarker(poi);
                    currentMarkerBean.setType(1);
                    musicService.prepare(poi.getAudio(), poi.getName(), poi.getId(), currentMarkerBean);
                }
            }

            // If the service already holds this stop's audio URL, compared without case, playback
            // resumes. Any other URL is prepared fresh, as in onPrepare.
            @Override
            public void onPlay(int position,GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean poi) {
                if (null != musicService) {
                    playingIndex = position;
                    if (musicService.getMusicUrl().equalsIgnoreCase(poi.getAudio())) {
                        musicService.play();
                    } else {
                        copyPoiToMarker(poi);
                        currentMarkerBean.setType(1);
                        musicService.prepare(poi.getAudio(), poi.getName(), poi.getId(), currentMarkerBean);
                    }
                }
            }

            @Override
            public void onPauseClicked(int position) {
                if (null != musicService) {
                    musicService.pause();
                }
            }

            // Stops with no description only show a toast. Order matters here: updateItemState
            // rebuilds currentMarkerBean from the playing stop, and copyPoiToMarker then replaces
            // it with the clicked stop before the detail screen opens.
            @Override
            public void onClick(GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean poi) {
                if (TextUtils.isEmpty(poi.getDesc())) {
                    ToastUtils.show("暂无更多介绍");
                    return;
                }
                updateItemState(playingIndex,MapRouteStartView.PAUSE);
                copyPoiToMarker(poi);
                currentMarkerBean.setType(1);
                Intent intent = new Intent(MapGuideRouteStartActivity.this, MapGuideDetailActivity.class);
                intent.putExtra("GuideDetail", currentMarkerBean);
                intent.putExtra("inside",insideScenic);
                startActivity(intent);
            }

            @Override
            public void onAction(int position) {

            }
        });

        // The location button goes through onClick below.
        findViewById(R.id.fwt_local_iv).setOnClickListener(this);
    }

    private void initView(){
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        mapView = findViewById(R.id.customerMapView);
        halfCardView = findViewById(R.id.mapGuideHalfCardView);
    }

    /**
     * Guards against calls made before initView has set the pager.
     */
    private void scrollToPage(int position){
        if(null == viewPager){
            return;
        }
        viewPager.setCurrentItem(position,true);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_map_guide_start_route;
    }

    /**
     * Adds one name-card marker per stop, tagged with its index, anchored at the top center and
     * with its label opened straight away. It must run before updateHighlightedMarker, which
     * indexes markers, and it does nothing without a map or stops.
     */
    public void addRouteMarkers(){
        if(DisplayUtil.notEmpty(pois)){
            if(null==tencentMap) return;
            for (int i = 0; i < pois.size(); i++) {
                GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean poi = pois.get(i);
                View view = View.inflate(mContext, R.layout.item_guide_marker_card,null);
                TextView title = view.findViewById(R.id.tv_name);
                title.setText(poi.getName());
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                double lat = TypeConvertUtil.stringToDouble(poi.getLat());
                double lon = TypeConvertUtil.stringToDouble(poi.getLon());
                LatLng latlng = new LatLng(lat,lon);
                MarkerOptions markerOptions = new MarkerOptions(latlng)
                        .icon(bitmapDescriptor)
                        .flat(false)
                        .tag(i)
                        .level(OverlayLevel.OverlayLevelAboveLabels)
                        .infoWindowAnchor(0.5f, 1f)
                        .anchor(0.5f,0f);

                Marker marker = tencentMap.addMarker(markerOptions);
                marker.showInfoWindow();
                marker.setClickable(false);
                markers.add(marker);
            }
        }

    }

    /**
     * Opens walking directions with whichever stop was last copied into currentMarkerBean, but
     * only inside the scenic area.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fwt_local_iv:
                if (insideScenic) {
                    startActivity(MapGuideRouteWalkActivity.newIntent(getActivity(),currentMarkerBean));
                } else {
                    ToastUtils.show("景区内才可以使用此功能哦");
                }
                break;

        }
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Reads the scenic id, the inside flag, the starting index and the route from the intent. The
     * route must be present, because its name sets the title at once. The service is bound by
     * action name within this package, and the loading dialog stays until the presenter answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        this.scenicId = getIntent().getStringExtra("SCENIC_ID");
        this.insideScenic = getIntent().getBooleanExtra("inside",false);
        this.selectedIndex = getIntent().getIntExtra("position",0);
        this.route = (GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean) getIntent().getSerializableExtra("data");
        getSearchViewToolBar().setTitleText(route.getName());
        initView();
        initMap();
        initData();
        initEvent();
        Intent intent = new Intent();
        intent.setAction("MusicService");
        intent.setPackage(getPackageName());
        bindService(intent,serviceConnection, Context.BIND_AUTO_CREATE);
        DialogUtil.showLoading(this);
        tencentMap.addOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Adds the custom map layer with a fixed id before any route content is drawn.
                CustomLayerOptions customLayerOptions = new CustomLayerOptions();
                customLayerOptions.layerId("5ef1dcd95635");
                tencentMap.addCustomLayer(customLayerOptions);
                if(DisplayUtil.notEmpty(route)){
                    // pois is set only here. With no stops the callback returns before the adapter
                    // is filled.
                    pois = route.getPoi();
                    if(DisplayUtil.isEmpty(pois)){
                        return;
                    }
                    // The order is needed: markers must exist before the highlight, and
                    // routePoints must be parsed before the camera fit uses them as bounds.
                    presenter.getGuideScenicDetail(scenicId,pois.get(selectedIndex).getId());
                    addRouteMarkers();
                    updateHighlightedMarker(selectedIndex);
                    String road_point = route.getRoad_point();
                   parseRouteString(road_point);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsWithMapCenter(new LatLngBounds.Builder().include(routePoints).build(),
                            markers.get(selectedIndex).getPosition(),100);
                    tencentMap.moveCamera(cameraUpdate);

                }
                // The pager is filled only after the map content is drawn. The scroll then shows
                // the starting stop, and if that is not the current page, onPageSelected runs for
                // it.
                for (GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean poi : pois) {
                    poiAdapter.addPoi(poi);
                }
                poiAdapter.notifyDataSetChanged();
                scrollToPage(selectedIndex);
            }
        });

    }

    /**
     * The isRegistered check keeps a second onStart from registering with EventBus twice.
     * Registration lasts until onDestroy, so events still arrive while the screen is stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 在Activity的onStart()中调用mapView的onStart()方法
        this.mapView.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register( this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 在Activity的onRestart()中调用mapView的onRestart()方法
        this.mapView.onRestart();
    }

    /**
     * Playback may have changed while the screen was hidden, so the half card is brought back in
     * line.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 在Activity的onResume()中调用mapView的onResume()方法
        this.mapView.onResume();
        refreshHalfCardState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在Activity的onPause()中调用mapView的onPause()方法
        this.mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 在Activity的onStop()中调用mapView的onStop()方法
        this.mapView.onStop();
    }

    /**
     * Unregisters and unbinds before the superclass teardown, then destroys the map view last.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbindService(serviceConnection);
        super.onDestroy();
        this.mapView.onDestroy();
    }

    /**
     * Only a zero error code stores the fix in ConfigManager as "Lat" and "Lng" strings and
     * redraws the pager.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        endLocation(locationManager.getLastKnownLocation());
        if (i == 0) {
            double lat = tencentLocation.getLatitude();
            double lng = tencentLocation.getLongitude();
            ConfigManager.getInstance(getActivity()).put("Lat", TypeConvertUtil.doubleToString(lat));
            ConfigManager.getInstance(getActivity()).put("Lng", TypeConvertUtil.doubleToString(lng));
            poiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the card of the stop that is playing and the half card from playback events. Event
     * codes other than 1 to 5 change nothing beyond playingIndex and currentPoi.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent event) {
        if (!DisplayUtil.isEmpty(pois)) {
            // currentPoi and playingIndex are resolved from the service's music id before every
            // event, so progress and state go to the item actually playing.
            playingIndex = findCurrentIndex();
            currentPoi = pois.get(playingIndex);
        }
        switch (event.getCode()) {
            // Code 1 asks the service to play.
            case 1:
                musicService.play();
                break;
            // Code 2 closes the half card and resets the playing stop to position 0 in NORMAL
            // state, keeping the reported duration.
            case 2:
                halfCardView.close();
                halfCardView.onHalfPause();
                halfCardView.showPlayName(musicService.getMusicName());
                if (null != currentPoi) {
                    currentPoi.setTime_position(0);
                    currentPoi.setTime_duration(event.getDuration());
                    currentPoi.setState(MapRouteStartView.NORMAL);
                    updateItemState(playingIndex,MapRouteStartView.NORMAL);
                }
                break;
            // Code 3 stores the progress, marks the stop PLAYING, resets all others, and shows the
            // half card in play mode.
            case 3:
                if (null != currentPoi) {
                    currentPoi.setTime_position(event.getCurrentPosition());
                    currentPoi.setTime_duration(event.getDuration());
                    currentPoi.setState(MapRouteStartView.PLAYING);
                    updateItemState(playingIndex,MapRouteStartView.PLAYING);
                }
                if (!halfCardView.isShowing()) {
                    halfCardView.show();
                }
                halfCardView.onHalfPlay();
                halfCardView.showPlayName(binder.getMusicName());
                break;
            // Code 4 is the same as code 3 but marks the stop PAUSE and shows the half card
            // paused.
            case 4:
                if (null != currentPoi) {
                    currentPoi.setTime_position(event.getCurrentPosition());
                    currentPoi.setTime_duration(event.getDuration());
                    currentPoi.setState(MapRouteStartView.PAUSE);
                    updateItemState(playingIndex,MapRouteStartView.PAUSE);
                }
                if (!halfCardView.isShowing()) {
                    halfCardView.show();
                }
                halfCardView.showPlayName(binder.getMusicName());
                halfCardView.onHalfPause();
                break;
            // Code 5 only updates progress. The state follows the service's playing flag, and the
            // pager is redrawn without resetting the other stops.
            case 5:
                if (null != currentPoi) {
                    currentPoi.setTime_position(event.getCurrentPosition());
                    currentPoi.setTime_duration(event.getDuration());
                    if (null != musicService) {
                        if (musicService.isPlaying()) {
                            currentPoi.setState(MapRouteStartView.PLAYING);
                        } else {
                            currentPoi.setState(MapRouteStartView.NORMAL);
                        }
                    }
                    poiAdapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void showLoding(String msg) {

    }

    /**
     * Also ends the loading dialog, so a failed request does not leave it showing.
     */
    @Override
    public void showerr(String msg) {
        DialogUtil.hideLoading();
        ToastUtils.show(msg);
    }

    /**
     * The stop that the latest playback event applies to. It is set only in onMessageEvent.
     */
    private GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean currentPoi = null;
    @Override
    public void showDetailResult(GuideDetailBean bean) {
        // Fills the selected stop with the fetched intro and thumbnail, plus audio and duration
        // when audio exists. It then loads the highlight icon and redraws the pager.
        if(DisplayUtil.isEmpty(bean)) return;
        // A late answer for a stop that is no longer selected is dropped; that page asks again
        // when it is selected.
        if(!pois.get(selectedIndex).getId().equals(bean.getDetail().getUid())) return;
        GuideDetailBean.DetailBean.WisdomInfoBean.RichInfoBean rich_info = bean.getDetail().getWisdom_info().getRich_info();
        GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean poiBean = pois.get(selectedIndex);
        poiBean.setDesc(rich_info.getIntro());
        // Only the first speech entry is used when the detail reports audio.
        if(rich_info.getHas_audio()==1){
            poiBean.setAudio(rich_info.getSpeech().get(0).getAudio());
            poiBean.setTime_s(rich_info.getSpeech().get(0).getTime_s());
        }
        poiBean.setThumbnail(rich_info.getThumbnail());
        loadMarkerIcon(rich_info.getThumbnail());
        poiAdapter.notifyDataSetChanged();
    }
}

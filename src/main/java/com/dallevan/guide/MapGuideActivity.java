/*
 * Runs a scenic-area guide map. onCreate reads the scenic id, title and menu names from the
 * intent, builds the category menu, sets up the map and binds MusicService. Once the map has
 * loaded it asks for location and storage permissions, takes one location fix and asks
 * GuidePresenter for the "景点" list. The presenter answers through showResult, which draws the
 * markers, and showDetailResult, which fills the bottom card with distance and audio. Playback
 * runs in MusicService, and MusicEvent messages from EventBus keep the bottom card and the half
 * card in step with the player.
 */
package com.dallevan.guide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.flyco.roundview.RoundFrameLayout;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.AppBaseActivity;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.back.LocationBack;
import com.dallevan.bean.Item;
import com.dallevan.bean.MusicEvent;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.LocationUtil;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.bean.GuideDetailBean;
import com.dallevan.guide.bean.GuideListBean;
import com.dallevan.guide.bean.GuideMarkerBean;
import com.dallevan.guide.mvp.GuideModel;
import com.dallevan.guide.mvp.GuidePresenter;
import com.dallevan.guide.mvp.MapGuideView;
import com.dallevan.guide.service.MusicService;
import com.dallevan.ui.MapGuideAllMenuView;
import com.dallevan.ui.MapGuideGoToLocalView;
import com.dallevan.ui.MapGuideHalfCardView;
import com.dallevan.util.GPSUtils;
import com.dallevan.util.MyLocationsUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.guide.ui.SnippetInfoWindowAdapter;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 导览 地图 MapGuideActivity
 */
public class MapGuideActivity extends AppBaseActivity implements View.OnClickListener, MapGuideView, TencentLocationListener, LocationBack {

    /**
     * Gets every lifecycle call (start, resume, pause, stop, restart, destroy) forwarded from the
     * matching activity method below.
     */
    public MapView mapView;
    public TencentMap tencentMap = null;
    /**
     * Taken from the application in getLocation. onDestroy removes updates only when it was set,
     * which happens only after all permissions were granted.
     */
    public TencentLocationManager locationManager = null;//定位

    public MapGuideAllMenuView allMenuView;
    public MapGuideHalfCardView halfCardView;
    public MapGuideGoToLocalView goToLocalView;
    public RoundFrameLayout topFrame;
    public RoundFrameLayout bottomFrame;
    public RecyclerView menuRecycler;
    /**
     * Holds the catalogue items from initMenuItems whose names were passed in the intent. Exactly
     * one item has status "1" after highlightMenuItem, and getMarkerIcon and MenuAdapter both read
     * that status.
     */
    public List<Item> menuItems;//导览菜单

    /**
     * Set once, on the first detail result, to whether the aoi list is non-empty. It is passed as
     * the "inside" extra to the route list and survey pages.
     */
    public boolean inScenic;//是否在景区内
    /**
     * Starts empty, so features gated on a non-empty list stay off until showDetailResult replaces
     * it on first load. The replacement may be null, which is why every check tests for null
     * first.
     */
    public List<String> aoiList = new ArrayList<>();
    public String scenicId;
    /**
     * Together with longitude, filled only by a successful fix in onLocationChanged. Until then
     * both are 0, and showDetailResult measures distance from that point.
     */
    public double latitude;//纬度
    public double longitude;//经度
    /**
     * Set to the first menu item by initMenuItems and updated by the horizontal menu's click
     * handler. Its getImgAnId becomes the snippet of markers without audio in showMarkers.
     */
    public Item selectedItem = null;//菜单选中项
    /**
     * The marker data chosen by the last info-window tap. showDetailResult adds audio and distance
     * to it, and the detail page receives it.
     */
    public GuideMarkerBean selectedBean;
    /**
     * Incremented after each enlarged marker is added, so the newest one draws above older
     * markers: 0, then 1, then 2.
     */
    public float markerZIndex = 0;
    public MenuAdapter menuAdapter;
    /**
     * Starts at 14.5 and is overwritten whenever a camera move finishes. getZoomLevel falls back
     * to it for scenic ids missing from zoomLevels.
     */
    public float zoomLevel = 14.5f;
    /**
     * Bounds of the last marker list that had two or more points. Info-window taps use it to keep
     * the whole list in view.
     */
    public LatLngBounds bounds = null;
    public GuidePresenter presenter;
    public SnippetInfoWindowAdapter infoWindowAdapter;
    /**
     * Maps a scenic id to a fixed zoom, filled by initZoomLevels.
     */
    public HashMap<String, Float> zoomLevels = new HashMap<>();
    /**
     * True until the first detail result arrives. While true, showResult requests the detail of
     * the first marker, and showDetailResult reads the aoi list and installs the location button.
     */
    public boolean firstLoad = true;
    public MusicService.LocalBinder musicBinder;
    public boolean serviceBound = false;
    public MusicService musicService = null;
    /**
     * Built by createServiceConnection, which must run before bindMusicService passes it to
     * bindService.
     */
    public ServiceConnection serviceConnection = null;
    /**
     * The enlarged marker from addBigMarker. It is removed when another info window is tapped or
     * when the bottom card is hidden.
     */
    public Marker selectedMarker = null;
    /**
     * Small markers added by showMarkers. clearMarkers empties it before each new list, and
     * onDestroy sets it to null.
     */
    public List<Marker> markers = new ArrayList<>();
    @Override
    public int initLayout() {
        return R.layout.activity_emty_map_guide;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    /**
     * Order matters here. The views are found before the menu is built, the menu is built before
     * the adapter in initRecyclerView uses it, the connection is created before the bind, and
     * tencentMap is set before initEvent adds map listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scenicId = getIntent().getStringExtra("SCENIC_ID");
        String name = getIntent().getStringExtra("NAME");
        String[] menu = getIntent().getStringArrayExtra("MENU");
        getSearchViewToolBar().setTitle(name);
        setStatusBarFontIconDark(true);
        initViews(menu);
        initMenuItems(menu);
        initZoomLevels();
        createServiceConnection();
        //腾讯地图
        //设置center点
        TencentMapOptions options = new TencentMapOptions();
        tencentMap = mapView.getMap(options);
        tencentMap.setMapType(2);
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setGestureScaleByMapCenter(false);
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setTrafficEnabled(false);//设置是否显示交通路况
        tencentMap.enableMultipleInfowindow(true);
        //设置地图初始位置
        CameraPosition x = new CameraPosition(new LatLng(25.525241, 119.757430), 10.5f, 0f, 0f);
        CameraUpdate cameraSigma = CameraUpdateFactory.newCameraPosition(x);
        tencentMap.moveCamera(cameraSigma);
        initRecyclerView();
        initEvent();
        //presenter
        presenter = new GuidePresenter(new GuideModel());
        presenter.attachView(this);
        //当前景区菜单图标
        infoWindowAdapter = new SnippetInfoWindowAdapter(this, R.mipmap.icon_marker_jingdian);
        tencentMap.setInfoWindowAdapter(infoWindowAdapter);
        // The dialog is closed through hideLoding, which this class calls when the location fix
        // fails or a permission is denied.
        DialogUtil.showLoading(this);
        // Permission and location are requested only after the map has loaded, so the markers that
        // follow from the first fix are drawn on a ready map.
        tencentMap.addOnMapLoadedCallback(() -> {
        //添加自定义图层
        tencentMap.addCustomLayer(new CustomLayerOptions().layerId("5ef1dcd95635"));
        requestPermission(mapView);
        });
        bindMusicService();
    }


    /**
     * startService before bindService keeps the service running as a started service even after
     * unbinding. Binding goes through the application context, so the unbind in onDestroy must use
     * that same context. serviceBound records whether bindService succeeded, and onDestroy unbinds
     * only in that case.
     */
    public final void bindMusicService() {
        final Intent playerIntent = new Intent(this, MusicService.class);
        startService(playerIntent);
        serviceBound = getApplicationContext().bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing until onServiceConnected has set musicService. An empty track name closes the
     * half card. Otherwise the card shows the binder's track name and a play or pause state that
     * matches isPlaying. It runs on connect and on every onResume.
     */
    public final void refreshHalfCard() {
        if (musicService != null) {
            if (StringUtil.isEmpty(musicService.getMusicName())) {
                halfCardView.close();
            } else {
                halfCardView.show();
                halfCardView.showPlayName(musicBinder.getMusicName());
                if (musicService.isPlaying()) {
                    halfCardView.onHalfPlay();
                } else {
                    halfCardView.onHalfPause();
                }
            }

        }
    }

    /**
     * Each marker is removed from the map before the list is emptied, otherwise the markers would
     * stay drawn with no reference to them. The null check covers calls made after onDestroy has
     * nulled the list.
     */
    public final void clearMarkers() {
        if (markers != null) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
    }

    /**
     * EventBus is unregistered here rather than in onStop, to pair with the registration in
     * onStart. The presenter is detached and set to null, so showResult drops any list that comes
     * back later. The unbind runs only if bindService returned true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (menuItems != null) {
            menuItems.clear();
            menuItems = null;
        }
        if (markers != null) {
            markers.clear();
            markers = null;
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (serviceBound) {
            getApplicationContext().unbindService(serviceConnection);
        }
    }

    /**
     * A horizontal list where every item gets a 13dp left offset. A tap highlights the item,
     * closes the bottom card, moves the all-menu view to the same position, records selectedItem
     * and loads the list for that category name.
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        menuRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(ScreenUtil.dip2px(mContext, 13.0f), 0, 0, 0);
            }
        });
        menuRecycler.setLayoutManager(layoutManager);
        menuAdapter = new MenuAdapter(this, R.layout.item_map_guide, menuItems);
        menuAdapter.setOnItemClickListener((view, position) -> {
            highlightMenuItem(position);
            hideGoToLocalView();
            allMenuView.update(position);
            selectedItem = menuItems.get(position);
            presenter.getGuideSceniceList(scenicId, menuItems.get(position).getName());
        });
        menuRecycler.setAdapter(menuAdapter);
    }

    /**
     * Sets "1" on the item at position and "0" on all others. For position 2 in four items the
     * statuses become "0","0","1","0". It then redraws the whole list and scrolls to the item.
     */
    public final void highlightMenuItem(int position) {
        for (int i = 0; i < menuItems.size(); i++) {
            if (i == position) {
                menuItems.get(i).setStatus("1");
            } else {
                menuItems.get(i).setStatus("0");
            }
        }
        menuAdapter.notifyDataSetChanged();
        menuRecycler.smoothScrollToPosition(position);
    }

    /**
     * Acts only while the card is showing. It removes the enlarged marker and brings back the two
     * frames that showGoToLocal hid. Map clicks and menu changes both call it.
     */
    public final void hideGoToLocalView() {
        if (goToLocalView.isShowing()) {
            goToLocalView.close();
            selectedMarker.remove();
            topFrame.setVisibility(View.VISIBLE);
            bottomFrame.setVisibility(View.VISIBLE);
        }
    }

    public final void showGoToLocal() {
        if (!goToLocalView.isShowing()) {
            goToLocalView.show();
            topFrame.setVisibility(View.GONE);
            bottomFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the image name of the first item with status "1", adds "_b" and looks it up as a
     * mipmap. For example, "icon_marker_wc" resolves to icon_marker_wc_b. With no menu, or with no
     * highlighted item, it returns icon_marker_jichuan_b.
     */
    public final int getMarkerIcon() {
        if (DisplayUtil.isEmpty(menuItems)) {
            return R.mipmap.icon_marker_jichuan_b;
        }
        //选中项
        for (Item item : menuItems) {
            if (item.getStatus().equals("1")) {
                return getMarkerIconId(item.getImgName().concat("_b"));
            }
        }
        return R.mipmap.icon_marker_jichuan_b;
    }

    /**
     * Returns an empty list when the detail or its POIs are empty. Otherwise it converts each
     * POI's Mercator pointx and pointy into latitude and longitude with GPSUtils and copies uid,
     * name, address, intro (as detail) and thumbnail (as url). has_audio == 1 becomes the audio
     * flag. The source order is kept, because the list index later becomes each marker's tag.
     */
    public final List<GuideMarkerBean> parseGuideMarkers(GuideListBean guideListBean) {
        if (DisplayUtil.isEmpty(guideListBean.getDetail()) || DisplayUtil.isEmpty(guideListBean.getDetail().getPois())) {
            return new ArrayList<>();
        }
        List<GuideListBean.DetailBean.PoisBean> poisBeans = guideListBean.getDetail().getPois();
        List<GuideMarkerBean> list = new ArrayList<>();
        for (GuideListBean.DetailBean.PoisBean bean : poisBeans) {
            Map<String, Double> stringDoubleMap = GPSUtils.mercator2lonLat(bean.getPointx(), bean.getPointy());
            Log.i("MapGuide:::wgs84-->", String.format("lat:%s,lng:%s", stringDoubleMap.get("lat"), stringDoubleMap.get("lng")));
            GuideMarkerBean markerBean = new GuideMarkerBean();
            markerBean.setUid(bean.getUid());
            markerBean.setName(bean.getName());
            markerBean.setAddr(bean.getAddr());
            markerBean.setLatitude(stringDoubleMap.get("lat"));
            markerBean.setLongitude(stringDoubleMap.get("lng"));
            boolean hasAudio = bean.getWisdom_info().getRich_info().getHas_audio() == 1 ? true : false;
            markerBean.setHasAudio(hasAudio);
            markerBean.setDetail(bean.getWisdom_info().getRich_info().getIntro());
            markerBean.setUrl(bean.getWisdom_info().getRich_info().getThumbnail());
            double lat = Double.valueOf(stringDoubleMap.get("lat"));
            double lng = Double.valueOf(stringDoubleMap.get("lng"));
            markerBean.setLatitude(lat);
            markerBean.setLongitude(lng);
            hasAudio = bean.getWisdom_info().getRich_info().getHas_audio() == 1 ? true : false;
            markerBean.setHasAudio(hasAudio);
            list.add(markerBean);
        }
        return list;
    }

    /**
     * Resolves a mipmap by name in this package. Resources.getIdentifier returns 0 when no such
     * name exists.
     */
    public int getMarkerIconId(String name) {
        Context ctx = getBaseContext();
        return getResources().getIdentifier(name, "mipmap", ctx.getPackageName());
    }

    /**
     * Uses the fixed zoom for a known scenic id. Any other id gets the current zoomLevel, which
     * tracks the last finished camera move.
     */
    public final Float getZoomLevel(String key) {
        if (zoomLevels.containsKey(key)) {
            return zoomLevels.get(key);
        }
        return Float.valueOf(zoomLevel);
    }

    /**
     * Builds a fixed catalogue of 15 categories in which only "景点" starts with status "1", then
     * keeps the entries named in menuNames. The kept entries follow catalogue order, not input
     * order. Unknown names are skipped, and a name given twice adds its item twice. For example,
     * {"餐饮","景点"} gives [景点, 餐饮], and selectedItem becomes 景点. If no name matches, get(0) throws
     * IndexOutOfBoundsException.
     */
    public final void initMenuItems(String[] menuNames) {
        if (menuNames == null) return;
        List<Item> items = new ArrayList<>();
        items.add(new Item("景点", "1", R.mipmap.icon_marker_jingdian, "icon_marker_jingdian"));
        items.add(new Item("解说", "0", R.mipmap.icon_marker_jichuan, "icon_marker_jichuan"));
        items.add(new Item("卫生间", "0", R.mipmap.icon_marker_wc, "icon_marker_wc"));
        items.add(new Item("出入口", "0", R.mipmap.icon_marker_exit, "icon_marker_exit"));
        items.add(new Item("服务点", "0", R.mipmap.icon_marker_serice, "icon_marker_serice"));
        items.add(new Item("餐饮", "0", R.mipmap.icon_marker_food, "icon_marker_food"));
        items.add(new Item("购物", "0", R.mipmap.icon_marker_shop, "icon_marker_shop"));
        items.add(new Item("母婴室", "0", R.mipmap.icon_marker_yinger, "icon_marker_yinger"));
        items.add(new Item("售票处", "0", R.mipmap.icon_marker_s, "icon_marker_s"));
        items.add(new Item("停车场", "0", R.mipmap.icon_marker_p, "icon_marker_p"));
        items.add(new Item("寄存点", "0", R.mipmap.icon_marker_jichuan, "icon_marker_jichuan"));
        items.add(new Item("医务室", "0", R.mipmap.icon_marker_ys, "icon_marker_ys"));
        items.add(new Item("拍摄位", "0", R.mipmap.icon_marker_camera, "icon_marker_camera"));
        items.add(new Item("派出所", "0", R.mipmap.icon_marker_police, "icon_marker_police"));
        items.add(new Item("其他", "0", R.mipmap.icon_marker_more, "icon_marker_more"));
        //根据页面传入 菜单名显示
        menuItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            for (int j = 0; j < menuNames.length; j++) {
                if (item.getName().equals(menuNames[j])) {
                    menuItems.add(item);
                }
            }
        }
        selectedItem = menuItems.get(0);
    }

    //景区内、外
    public final void initLocalButton() {
        findViewById(R.id.fwt_local_iv).setOnClickListener(v -> {
            if (aoiList != null && aoiList.size() > 0) {
                new MyLocationsUtils().showMyself(mapView, this);
            } else {
                showerr("景区内才可以使用此功能哦");
            }
        });
    }

    /**
     * The all-menu view gets the raw names in intent order, while menuItems follows catalogue
     * order.
     */
    public final void initViews(String[] menuNames) {
        mapView = (MapView) findViewById(R.id.customerMapView);
        allMenuView = (MapGuideAllMenuView) findViewById(R.id.mapGuideAllMenuView);
        halfCardView = (MapGuideHalfCardView) findViewById(R.id.mapGuideHalfCardView);
        goToLocalView = (MapGuideGoToLocalView) findViewById(R.id.mapGuideGoToLocalView);
        topFrame = (RoundFrameLayout) findViewById(R.id.roundFrameLayout3);
        bottomFrame = (RoundFrameLayout) findViewById(R.id.roundFrameLayout4);
        menuRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        if (menuNames != null) {
            allMenuView.setData(menuNames);
        }
    }

    /**
     * Wires the buttons, map, menus and both cards. Map clicks close the bottom card, and every
     * finished camera move stores its zoom for getZoomLevel.
     */
    public final void initEvent() {
        findViewById(R.id.iv_all).setOnClickListener(this);
        findViewById(R.id.roundFrameLayout3).setOnClickListener(this);
        findViewById(R.id.roundFrameLayout4).setOnClickListener(this);
        tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideGoToLocalView();
            }
        });
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                zoomLevel = cameraPosition.zoom;
            }
        });
        // The position from this view is used directly as an index into menuItems, so both lists
        // must list the categories in the same order.
        allMenuView.setOnItemClickListener(new MapGuideAllMenuView.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                highlightMenuItem(position);
                hideGoToLocalView();
                // Gives the info windows of the list about to be drawn the chosen category's icon.
                // Unlike the horizontal menu, this path does not change selectedItem.
                infoWindowAdapter = new SnippetInfoWindowAdapter(MapGuideActivity.this, menuItems.get(position).getImgAnId());
                tencentMap.setInfoWindowAdapter(infoWindowAdapter);
                presenter.getGuideSceniceList(scenicId, menuItems.get(position).getName());
            }
        });

        // Opens the route list, passing the scenic id and whether the first detail placed the
        // scenic area's aoi list as non-empty.
        findViewById(R.id.imageView2).setOnClickListener(v -> {
            Intent intent = new Intent(MapGuideActivity.this, MapGuideRouteListActivity.class);
            intent.putExtra("SCENIC_ID", scenicId);
            intent.putExtra("inside", inScenic);
            startActivity(intent);
        });
        goToLocalView.setOnItemClickListener(new MapGuideGoToLocalView.OnItemClickListener() {
            @Override
            public void onAction(int action) {
            }

            @Override
            public void onGoto(GuideMarkerBean bean) {
                if (aoiList != null && aoiList.size() > 0) {
                    startActivity(MapGuideRouteWalkActivity.newIntent(getActivity(), bean));
                } else {
                    ToastUtils.show("景区内才可以使用此功能哦");
                }
            }

            @Override
            public void onShowHalf(GuideMarkerBean bean) {
                if (!halfCardView.isShowing()) {
                    halfCardView.show();
                }
                halfCardView.showPlayName(musicService.getMusicName());

            }

            @Override
            public void onClick(GuideMarkerBean bean) {
            if (TextUtils.isEmpty(bean.getDetail())) {
                ToastUtils.show("暂无更多介绍");
            } else {
                final Intent intent = new Intent(MapGuideActivity.this, MapGuideDetailActivity.class);
                intent.putExtra("GuideDetail", selectedBean);
                intent.putExtra("inside", aoiList != null && aoiList.size() > 0);
                if (musicService != null && musicService.isPlaying()) {
                    musicService.pause();
                    intent.putExtra("isPlaying", true);
                }
                startActivity(intent);
            }
            }
        });
        halfCardView.setOnItemClickListener(new MapGuideHalfCardView.OnItemClickListener() {
            @Override
            public void onClose() {
                if (goToLocalView != null) {
                    goToLocalView.onNormal();
                }
                if (musicService != null) {
                    musicService.prepare("", "", "", null);
                    musicService.stopPlayback();
                }
            }

            @Override
            public void onClick() {
                // Type 1 is set in mediaPlayerListener.onPrepared. Playback without a marker only
                // shows a toast; any other playback opens the survey page.
                if (musicBinder != null && (musicBinder.getGuideMarker() == null || musicBinder.getGuideMarker().getType() == 1)) {
                    if (musicBinder.getGuideMarker() != null && !TextUtils.isEmpty(musicBinder.getGuideMarker().getDetail())) {
                        final Intent intent = new Intent(MapGuideActivity.this, MapGuideDetailActivity.class);
                        intent.putExtra("GuideDetail", musicBinder.getGuideMarker());
                        intent.putExtra("inside", aoiList != null && aoiList.size() > 0);
                        startActivity(intent);
                    } else {
                    ToastUtils.show("暂无更多介绍");
                }
                } else {
                    Intent intent = new Intent(MapGuideActivity.this, MapGuideSurveyActivity.class);
                    intent.putExtra("SCENIC_ID", scenicId);
                    intent.putExtra("inside", inScenic);
                    startActivity(intent);
                }
            }

            @Override
            public void onPlay() {
                if (musicService != null) {
                    musicService.play();
                }
            }

            @Override
            public void onPause() {
                if (musicService != null) {
                    musicService.pause();
                }
            }
        });
    }

    /**
     * Only the all-menu button, the messages frame and the survey frame are handled. An unknown id
     * leaves intent null, so nothing starts.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_all:
                allMenuView.show();
                break;
            case R.id.roundFrameLayout3:
                intent = new Intent(this, MapGuideMsgActivity.class);
                break;
            case R.id.roundFrameLayout4:
                intent = new Intent(this, MapGuideSurveyActivity.class);
                intent.putExtra("SCENIC_ID", scenicId);
                intent.putExtra("inside", inScenic);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * refreshHalfCard runs on every resume, so the half card matches playback that changed while
     * another page was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        refreshHalfCard();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Registration is skipped if already registered. Because unregistering happens only in
     * onDestroy, events keep arriving while the activity is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * startLocation, endLocation and errLocation are empty LocationBack hooks. getLocation and
     * onLocationChanged call them around the single fix.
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
     * 获取定位
     */
    public final void getLocation() {
        // Uses the shared manager from the application and asks for one fresh fix on the main
        // looper. The result comes back in onLocationChanged. requestPermission calls this only
        // when every permission was granted.
        locationManager = DalleVanApplication.getLocationManager();
        startLocation();
        locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String desc) {
        // endLocation receives the manager's last known location, not the location passed into
        // this callback.
        endLocation(locationManager.getLastKnownLocation());
        // On error nothing is requested, so no markers load until another fix arrives, and the
        // loading dialog closes.
        if (error == TencentLocation.ERROR_OK) {
            latitude = location.getLatitude();//纬度
            longitude = location.getLongitude();//经度
            // The first list always loads the "景点" category, whatever the menu currently shows.
            presenter.getGuideSceniceList(scenicId, "景点");
        } else {
            hideLoding();
        }
    }

    /**
     * Compares the event's audio URL with the card's track, ignoring case, so only a card showing
     * the same track changes state. The half card follows every play, pause and completion. Codes
     * 1 and 5 return before the track name is refreshed. Code 5 updates the remaining time and
     * play state of a matching card; for any other track it resets the card to normal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent event) {
        String uriStrs = goToLocalView.markerBean != null ? goToLocalView.markerBean.getAudioUrl() : "";
        final boolean isAddressEqual = event.getAudioUrl().equalsIgnoreCase(uriStrs);
        switch (event.getCode()) {
            case 1:
                if (goToLocalView != null && isAddressEqual) {
                    goToLocalView.onPrepared();
                }
                return;
            case 3:
                if (goToLocalView != null && isAddressEqual) {
                    goToLocalView.onPlay();
                }
                halfCardView.onHalfPlay();
                break;
            case 4:
                if (goToLocalView != null && isAddressEqual) {
                    goToLocalView.onPause();
                }
                halfCardView.onHalfPause();
                break;
            case 2:
                if (goToLocalView != null && isAddressEqual) {
                    goToLocalView.onCompletion();
                }
                halfCardView.close();
                halfCardView.onHalfPause();
                break;
            case 5:
                if (goToLocalView != null && isAddressEqual) {
                    goToLocalView.setTimeRemaining(event.getCurrentPosition());
                    goToLocalView.onPlay();
                } else {
                    goToLocalView.onNormal();
                }
                return;
            default:
                return;
        }
        halfCardView.showPlayName(musicService.getMusicName());
    }

    public void requestPermission(View v) {
        // Asks for the location and storage groups together. Only a full grant leads to
        // getLocation; a partial grant only shows a toast here.
        XXPermissions.with(this)
                .permission(Permission.Group.LOCATION, Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            getLocation();
                        } else {
                            ToastUtils.show("部分权限未正常授予，会导致部分功能无法正常使用");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // 部分授权时也会回调这里，此时不再定位
                        hideLoding();
                        if (never) {
                            ToastUtils.show("请打开你的定位,否则无法获取数据");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(mContext);
                        } else {
                            ToastUtils.show("获取权限失败，会导致功能无法正常使用");
                        }
                    }
                });
    }

    /**
     * Empty, because onCreate shows the loading dialog directly through DialogUtil.
     */
    @Override
    public void showLoding(String msg) {

    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showResult(GuideListBean data) {
        // A list that arrives after onDestroy, which clears presenter, is dropped.
        if (DisplayUtil.isEmpty(data) || presenter == null) {
            return;
        }
        // Old markers go before the new list is parsed. bounds changes only for lists with two or
        // more points, so a one-point list keeps the previous bounds. On first load only such a
        // list requests the first marker's detail, so firstLoad stays true until a detail arrives.
        clearMarkers();
        List<GuideMarkerBean> guideMarkers = parseGuideMarkers(data);
        if (guideMarkers.size() > 1) { //获取最大缩放范围
            bounds = MyLocationsUtils.getInstance().getLatLngBounds(guideMarkers);
            if (firstLoad) { //获取第一个点景区信息
                presenter.getGuideSceniceDetail(scenicId, guideMarkers.get(0).getUid());
            }
        }
        showMarkers(guideMarkers);
        // Listeners are installed again for every list, so their closures index into the current
        // list.
        setMarkerListeners(guideMarkers);
    }

    /**
     * Small markers carry an Integer index tag, and the enlarged marker carries the string "i%i"
     * from addBigMarker. An info-window tap reads the index: a tag of 3 selects
     * guideMarkers.get(3), requests its detail and replaces the enlarged marker. A marker tap that
     * finds "%" reads split[1] and opens the detail page. Only the enlarged marker is set
     * clickable. Returning false leaves the map's default click handling in place.
     */
    public final void setMarkerListeners(List<GuideMarkerBean> guideMarkers) {
        tencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (DisplayUtil.isEmpty(guideMarkers)) return;
                int index = 0;
                if (marker.getTag() != null) {
                    index = (int) marker.getTag();
                }
                selectedBean = guideMarkers.get(index);
                presenter.getGuideSceniceDetail(scenicId, selectedBean.getUid());
                if (selectedMarker != null) {
                    selectedMarker.remove();
                }
                addBigMarker(marker, selectedBean);
                // The camera keeps the stored bounds while centering on the tapped marker. Those
                // bounds come from the last list with two or more points; before any, it only
                // centers.
                tencentMap.moveCamera(bounds == null ? CameraUpdateFactory.newLatLng(marker.getPosition())
                        : CameraUpdateFactory.newLatLngBoundsWithMapCenter(bounds, marker.getPosition(), 0));
            }

            @Override
            public void onInfoWindowClickLocation(int i, int i1, int i2, int i3) {
            }
        });
        tencentMap.setOnMarkerClickListener(marker -> {
            String tag = (String) marker.getTag();
            if (tag.contains("%")) {
                String[] split = tag.split("%");
                GuideMarkerBean guideMarker = guideMarkers.get(TypeConvertUtil.stringToInt(split[1]));
                if (TextUtils.isEmpty(guideMarker.getDetail())) {
                    ToastUtils.show("暂无更多介绍");
                } else {
                    final Intent intent = new Intent(this, MapGuideDetailActivity.class);
                    intent.putExtra("GuideDetail", guideMarkers.get(TypeConvertUtil.stringToInt(split[1])));
                    intent.putExtra("inside", aoiList != null && aoiList.size() > 0);
                    startActivity(intent);
                }
            }
            return false;
        });
    }

    /**
     * Each marker's icon is drawn from an inflated card holding the name. The anchor (0.5, 0)
     * places the card's top centre on the point. The tag is the list index. The snippet is a
     * drawable id written as text: the audio icon for markers with audio, otherwise the selected
     * category's icon. Info windows are shown for every marker, and the markers themselves are not
     * clickable.
     */
    public void showMarkers(List<GuideMarkerBean> markerLists) {
        if (markerLists == null || markerLists.size() <= 0 || tencentMap == null) {
            return;
        }
        MyLocationsUtils.getInstance().getLatLngLists(markerLists);
        List<Marker> marks = new ArrayList<Marker>();
        List<Double> lats = new ArrayList<>();
        List<Double> lngs = new ArrayList<>();
        for (int i = 0; i < markerLists.size(); i++) {
            lats.add(markerLists.get(i).getLatitude());
            lngs.add(markerLists.get(i).getLongitude());
            final GuideMarkerBean guideMarkerBean = markerLists.get(i);
            View marker = View.inflate(mContext, R.layout.item_guide_marker_card, null);
            ((TextView) marker.findViewById(R.id.tv_name)).setText(guideMarkerBean.getName());
            BitmapDescriptor icon = BitmapDescriptorFactory.fromView(marker);
            LatLng latLng = new LatLng(guideMarkerBean.getLatitude(), guideMarkerBean.getLongitude());
            MarkerOptions markerOption = new MarkerOptions(latLng)
                    .icon(icon)
                    .flat(false)
                    .tag(i)
                    .anchor(0.5f, 0f)
                    .snippet(guideMarkerBean.isHasAudio() ? R.mipmap.jieshou + "" : selectedItem.getImgAnId() + "");
            Marker mark = tencentMap.addMarker(markerOption);
            mark.showInfoWindow();// 设置默认显示一个infowinfow
            mark.setClickable(false);
            marks.add(mark);
            markers.add(mark);
        }
        // Centres on the midpoint of the extremes, not on the mean. For latitudes 25.50, 25.51 and
        // 25.54 the centre is 25.52.
        double latAvg = (Collections.max(lats) + Collections.min(lats)) / 2;
        double lngAvg = (Collections.max(lngs) + Collections.min(lngs)) / 2;
        CameraPosition x = new CameraPosition(new LatLng(latAvg, lngAvg), getZoomLevel(scenicId), 0f, 0f);
        CameraUpdate cameraSigma = CameraUpdateFactory.newCameraPosition(x);
        tencentMap.moveCamera(cameraSigma);
    }

    /**
     * Fixed zoom levels keyed by scenic id, read by getZoomLevel.
     */
    public final void initZoomLevels() {
        zoomLevels.put("13589711996578764056", 16f);
        zoomLevels.put("94045485759205967", 14.5f);
        zoomLevels.put("13579030642929359994", 15f);
        zoomLevels.put("14164217498786833210", 15.5f);
        zoomLevels.put("13085058706772424257", 15.5f);
    }

    /**
     * The layout depends on whether the POI has a thumbnail URL, and the view first shows the
     * highlighted category's big icon. The anchor (0.5, 0.97) sets the marker's bottom on the
     * point. Glide then loads the thumbnail as a circle-cropped bitmap, and once it is ready the
     * view is redrawn into a new icon for selectedMarker. If the load fails, the category icon
     * stays.
     */
    public final void addBigMarker(Marker marker, GuideMarkerBean selectedBean) {
        final View bigView = View.inflate(mContext, TextUtils.isEmpty(selectedBean.getUrl()) ? R.layout.view_big_bmarker : R.layout.view_big_marker, null);
        ((ImageView) bigView.findViewById(R.id.imageView81)).setImageResource(getMarkerIcon());
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(bigView);
        MarkerOptions markerOption = new MarkerOptions(marker.getPosition())
                .icon(icon)
                .flat(false)
                .tag(marker.getTag() + "%" + marker.getTag())
                .anchor(0.5f, 0.97f);
        selectedMarker = tencentMap.addMarker(markerOption);
        selectedMarker.setInfoWindowEnable(false);
        selectedMarker.setClickable(true);
        selectedMarker.setZIndex(markerZIndex++);
        RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                ((ImageView) bigView.findViewById(R.id.imageView81)).setImageBitmap(resource);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromView(bigView);
                selectedMarker.setIcon(icon);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }
        };
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(getActivity()).asBitmap();
        requestBuilder.load(selectedBean.getUrl());
        com.bumptech.glide.RequestBuilder transformed = (com.bumptech.glide.RequestBuilder) requestBuilder.transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
        transformed.listener(listener);
        transformed.submit();

    }

    /**
     * On first load it reads the aoi list, sets inScenic, installs the location button and clears
     * firstLoad. That first request comes from showResult, so no marker is selected yet. When a
     * marker has been tapped, it copies duration, name and audio URL from the first speech entry
     * for audio POIs. It then shows the bottom card and formats the distance from the last fix, or
     * from (0, 0) before any fix.
     */
    @Override
    public void showDetailResult(GuideDetailBean data) {
        if (DisplayUtil.isEmpty(data)) {
            return;
        }
        if (firstLoad) {
            // 根据信息初始化按钮
            aoiList = data.getDetail().getWisdom_info().getBase_info().getAoi();
            inScenic = aoiList != null && aoiList.size() > 0;
            initLocalButton();
            firstLoad = false;
        }
        if (DisplayUtil.notEmpty(selectedBean)) {
            if (selectedBean.isHasAudio()) {
                selectedBean.setTimeS(data.getDetail().getWisdom_info().getRich_info().getSpeech().get(0).getTime_s());
                selectedBean.setName(data.getDetail().getName());
                selectedBean.setAudioUrl(data.getDetail().getWisdom_info().getRich_info().getSpeech().get(0).getAudio());
            }
            showGoToLocal();
            if (goToLocalView != null) {
                final double distanceBetween = TencentLocationUtils.distanceBetween(latitude, longitude, selectedBean.getLatitude(), selectedBean.getLongitude());
                selectedBean.setDistance(LocationUtil.distanceFormat(distanceBetween));
                goToLocalView.init(selectedBean, mediaPlayerListener);
            }
        }
    }

    /**
     * Receives the bottom card's player controls. Seeking is ignored. onPrepared stops any current
     * track and marks the bean as type 1, which the half card's click handler tests. It then
     * passes URL, name, uid and bean to the service.
     */
    public MapGuideGoToLocalView.OnMapGuideGotoLocalMediaPlayerClickListener mediaPlayerListener = new MapGuideGoToLocalView.OnMapGuideGotoLocalMediaPlayerClickListener() {
        @Override
        public void onPlayClicked() {
            if (musicService != null) {
                musicService.play();
            }
        }

        @Override
        public void onPauseClicked() {
            if (musicService != null) {
                musicService.pause();
            }
        }

        @Override
        public void onSeekBarChanged(int progress) {
        }

        @Override
        public void onPrepared(GuideMarkerBean guideMarkerBean) {
            if (musicService != null) {
                if (musicService.isPlaying()) {
                    musicService.stopPlayback();
                }
                guideMarkerBean.setType(1);
                musicService.prepare(guideMarkerBean.getAudioUrl(), guideMarkerBean.getName(), guideMarkerBean.getUid(), guideMarkerBean);
            }
        }
    };

    /**
     * On connect it stores the binder and service and redraws the half card. On disconnect it
     * stops playback and clears musicService, but musicBinder keeps its last value.
     */
    public final void createServiceConnection() {
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                musicBinder = (MusicService.LocalBinder) service;
                musicService = musicBinder.getService();
                refreshHalfCard();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (musicService != null) {
                    musicService.stopPlayback();
                    musicService = null;
                }
            }
        };
    }

    /**
     * Static, so it holds no reference to the activity. A row's radio button is checked only when
     * the item's status is "1", which highlightMenuItem sets.
     */
    public static class MenuAdapter extends BaseRecyclerAdapter<Item> {
        public MenuAdapter(Context context, int layoutId, List<Item> list) {
            super(context, layoutId, list);
        }

        @Override
        public void setViewContent(CommonViewHolder holder, Item item) {
            holder.setRadioChecked(R.id.ifc_rb, "1".equals(item.getStatus()));
            holder.setText3(R.id.ifc_rb, item.getName());
        }
    }

}

/*
 * Shows the detail screen for one scenic area. onCreate takes the area id from saved state or the
 * launching Intent, builds the views, and asks presenters for area info, weather and collect
 * status; their callbacks fill the views. Once storage permission is granted, the area's detail
 * text is sent to the TVS API for speech, and the returned Base64 audio is written to an mp3 file
 * and handed to the bound MusicService. Playback state comes back as MusicEvent posts over
 * EventBus and drives MapGuideAudioView. Lifecycle callbacks are forwarded to the MapView and the
 * video player manager, and onDestroy releases the speech API, presenters, EventBus and the
 * service binding.
 */
package com.dallevan.activity;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;

import com.hjq.permissions.Permission;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.assistant.AssistantActivity;
import com.dallevan.bean.AreaDetailBean;
import com.dallevan.bean.CollectBean;
import com.dallevan.bean.Item;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.MusicEvent;
import com.dallevan.bean.PermissionType;
import com.dallevan.bean.ResourcesBean;
import com.dallevan.bean.ScenicBean;
import com.dallevan.bean.ViewPagerViewHeightEvent;
import com.dallevan.bean.WeatherBean;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.util.Base64Converter;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DataKeeper;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.MapGuideActivity;
import com.dallevan.guide.service.MusicService;
import com.dallevan.model.AreaModel;
import com.dallevan.model.CollectModel;
import com.dallevan.model.WeatherModel;
import com.dallevan.presenter.AreaDetailPresenter;
import com.dallevan.presenter.CollectPresenter;
import com.dallevan.presenter.WeatherPresenter;
import com.dallevan.ui.MapGuideAudioView;
import com.dallevan.ui.PeripheralRecommendView;
import com.dallevan.ui.ShadowLayout;
import com.dallevan.ui.StrategyTravelsView;
import com.dallevan.util.IconMap;
import com.dallevan.util.IconMatchUtil;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.MyLocationsUtils;
import com.dallevan.util.RequestGuide;
import com.dallevan.util.UserUtil;
import com.dallevan.view.AreaDetailView;
import com.dallevan.view.CollectView;
import com.dallevan.view.PermissionView;
import com.dallevan.view.WeatherView;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tvs.cloudapi.bean.ttsrequest.TTSDirectives;
import com.tencent.tvs.cloudapi.core.TVSCoreAPI;
import com.tencent.tvs.cloudapi.core.api.ITTSConverterCallback;
import com.tencent.tvs.cloudapi.core.api.ITVSCoreAPI;
import com.tencent.tvs.cloudapi.tools.Logger;
import com.tencent.tvs.cloudapi.tools.SessionIdGenerator;
import com.tencent.tvs.cloudapi.tools.StringUtils;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.adapter.ResourceAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.ui.imageloader.LoadGate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 景区详情
 */
public class AreaDetailActivity extends AppBaseActivity implements View.OnClickListener,
        AreaDetailView<AreaDetailBean>, WeatherView<WeatherBean>, CollectView, PermissionView {

    /**
     * Log tag used by the Logger and Log calls in this class.
     */
    public static final String TAG = AreaDetailActivity.class.getSimpleName();

    /**
     * The order matters: BottomMenuWindow returns the chosen index as RESULT_ITEM_ID, and
     * onActivityResult passes that index unchanged to RequestGuide.
     */
    public static final String[] MAP_APP_NAMES = {"腾讯地图", "百度地图", "高德地图"};

    /**
     * Its lifecycle is forwarded by hand in onStart, onResume, onPause, onStop and onDestroy.
     */
    public MapView mapView = null;
    public TencentMap tencentMap = null;

    public AreaDetailPresenter areaDetailPresenter;

    /**
     * The same list instance is handed to ResourceAdapter, so showResult clears and refills it in
     * place instead of replacing it; onDestroy nulls it, which showResult treats as "screen gone".
     */
    public List<ResourcesBean> resources;

    public ResourceAdapter resourcesAdapter;

    /**
     * Shared with IconAdapter. The click handler switches on each item's image id rather than its
     * position, because bindScenicInfo can insert an item at index 2 and shift the later
     * positions.
     */
    public List<Item> serviceItems;

    //  Media
    public MusicService.LocalBinder musicBinder = null;
    public MusicService musicService = null;
    /**
     * musicService stays null until binding completes and is cleared again on disconnect, which is
     * why the media click handlers test it before use.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicBinder = (MusicService.LocalBinder) service;
            musicService = musicBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };
    /**
     * String form of the int area id; when neither saved state nor the Intent carries one, the id
     * 0 is converted instead.
     */
    public String scenicId = "";

    public ShadowLayout shadowLayout;
    public MapGuideAudioView mapGuideAudioView;
    public ImageView collectIconView,weatherIconView;
    /**
     * Local copy of the collect state: set from the server in getStatusResult and flipped in
     * showCollectResult after a successful submit.
     */
    public boolean isCollected = false;

    /**
     * Placeholder shown over the resources list from initResourcesRecycler until showResult
     * receives a non-empty resource list.
     */
    public SkeletonScreen skeletonScreen;

    public IconAdapter iconAdapter;

    public TextView nameTextView;
    public TextView priceTextView;
    public TextView highSeasonTextView;
    public TextView introTextView;
    public TextView detailTextView;
    public TextView addressTextView;
    public RecyclerView iconRecyclerView;
    public TextView openHoursTextView;
    public RecyclerView resourcesRecyclerView;
    public TextView guideTextView;

    //  周边推荐  攻略游记
    public PeripheralRecommendView peripheralRecommendView;
    public StrategyTravelsView strategyTravelsView;

    //  购票
    public TextView buyTextView;

    //  天气
    public TextView weatherTextView;
    public WeatherPresenter weatherPresenter;

    //  收藏
    public CollectPresenter collectPresenter;
    public View myGroupView;
    //  加载框
    public LoadGate loadingHelper;

    //  用于将ScenicBean.getResDetail()转换为语音的TVS API
    public ITVSCoreAPI tvsCoreApi;
    /**
     * Replaced by newSessionId before each speech request and passed to sendConverter with the
     * text.
     */
    public long sessionId;
    /**
     * Null until showResult binds the area; the click handlers, collectScenic, playSpeechGuide and
     * onActivityResult check it before use.
     */
    public ScenicBean scenicBean;

    @Override
    public int initLayout() {
        return R.layout.activity_area_detail;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    /**
     * Looks up the views first, because initPresenters attaches listeners to the weather views and
     * initIconRecyclerView needs serviceItems, which onCreate builds earlier in initData.
     */
    public void initView() {

        nameTextView = findViewById(R.id.textView);
        introTextView = findViewById(R.id.textView228);
        iconRecyclerView = findViewById(R.id.aad_rv);
        addressTextView = findViewById(R.id.textView13);
        openHoursTextView = findViewById(R.id.textView15);
        detailTextView = findViewById(R.id.textView17);
        highSeasonTextView = findViewById(R.id.textView16);
        priceTextView = findViewById(R.id.textview18);
        buyTextView = findViewById(R.id.textViewBuy);
        myGroupView = findViewById(R.id.my_group);
        myGroupView.setVisibility(View.VISIBLE);
        guideTextView = findViewById(R.id.tv_guide);
        guideTextView.setVisibility(View.GONE);
        weatherIconView = findViewById(R.id.imageView);
        weatherTextView = findViewById(R.id.textView2);
        resourcesRecyclerView = findViewById(R.id.recyclerView5);
        collectIconView = findViewById(R.id.imageView84);
        shadowLayout = findViewById(R.id.shadow_layout);
        mapGuideAudioView = findViewById(R.id.map_guide_audio);
        peripheralRecommendView = findViewById(R.id.peripheralRecommendView);
        strategyTravelsView = findViewById(R.id.strategyTravelsView);


        initPresenters();

        initMap();

        initResourcesRecycler();

        initIconRecyclerView();
    }

    /**
     * Builds the six default service entries; their order sets the initial icon positions.
     * resources starts empty and is filled later by showResult.
     */
    public void initData() {
        resources = new ArrayList<>();

        serviceItems = new ArrayList<>();
        serviceItems.add(new Item(R.mipmap.icon_service_tutorials, "智慧导览"));
        serviceItems.add(new Item(R.mipmap.icon_service_live, "直播"));
        serviceItems.add(new Item(R.mipmap.icon_service_public_toilet, "找厕所"));
        serviceItems.add(new Item(R.mipmap.icon_service_parking_lot, "停车场"));
        serviceItems.add(new Item(R.mipmap.icon_service_thermodynamic_chart, "热力图"));
        serviceItems.add(new Item(R.mipmap.icon_service_review, "攻略游记"));
    }

    /**
     * Must run after initView, because it registers on iconAdapter, peripheralRecommendView and
     * mapGuideAudioView, which initView creates or looks up.
     */
    public void initEvent() {

        // 服务图标点击
        iconAdapter.setOnItemClickListener((item, pos) -> {
            Intent intent;
            switch (serviceItems.get(pos).getImgid()) {
                case R.mipmap.icon_service_tutorials: // 导览
                    // Smart guide needs a loaded area with a guide id; otherwise a toast is shown
                    // and nothing starts.
                    if (scenicBean == null || StringUtil.isEmpty(scenicBean.getGuideId())) {
                        ToastUtils.show("当前景区尚未开通智慧导览功能");
                        return;
                    }

                    intent = new Intent(this, MapGuideActivity.class);
                    intent.putExtra("NAME", scenicBean.getGuideResName());
                    // The guide menu string is comma separated, so "a,b" arrives as the array
                    // {"a", "b"}.
                    intent.putExtra("MENU", scenicBean.getGuideMenu().split(","));
                    intent.putExtra("SCENIC_ID", scenicBean.getGuideId());
                    break;
                case R.mipmap.icon_service_live: // 直播
                    intent = new Intent(this, LiveThemeActivity.class);
                    break;
                case R.mipmap.icon_service_public_toilet: // 找厕所
                    intent = new Intent(this, FindWcToiletActivity.class);
                    break;
                case R.mipmap.icon_service_parking_lot: // 停车场
                    intent = new Intent(this, FindParkingLotActivity.class);
                    if (scenicBean != null)
                        intent.putExtra("myLocation", new String[]{scenicBean.getLng() + "", scenicBean.getLat() + ""});
                    break;
                case R.mipmap.icon_service_thermodynamic_chart: // 热力图
                    // The URL carries the type from getHeatmapType(area id), the heat map id and
                    // latitude/longitude. For example, area id 4 gives type=5. Without a loaded
                    // area, nothing is opened.
                    if (DisplayUtil.notEmpty(scenicBean)) {
                        final String web = "https://heatmap.example/heatmap/";
                        String warpHeatmapUrl = String.format("%s?type=%s&id=%s&latitude=%s&longitude=%s",
                                web,
                                getHeatmapType(scenicBean.getId()),
                                scenicBean.getThermodynamicId(),
                                scenicBean.getLat(),
                                scenicBean.getLng());
                        Logger.i(TAG, warpHeatmapUrl);

                        // The web view is opened with an empty title.
                        intent = DalleVanWebViewActivity.createIntent(getActivity(), "", warpHeatmapUrl);
                    } else
                        return;
                    break;
                case R.mipmap.icon_service_review: // 攻略游记
                    intent = new Intent(this, AreaStrategyActivity.class);
                    intent.putExtra("id", scenicId);
                    break;
                case R.mipmap.icon_720: // 720全景
                    intent = DalleVanWebViewActivity.createIntent(getActivity(), "", scenicBean.getAllViewLink());
                    break;
                case R.mipmap.icon_service_nandao: // 南岛古迹
                    intent = new Intent(this, NanDaoYuActivity.class);
                    break;
                default:
                    // Any other image id opens nothing.
                    return;
            }
            startActivity(intent);
        });

        // 周边推荐查看更多点击
        peripheralRecommendView.setOnPeripheralAllClickListener(index -> {
            if (scenicBean == null) return;
            Intent intent = new Intent();
            intent.putExtra("scenicId", scenicId);
            intent.putExtra("lat", TypeConvertUtil.doubleToString(scenicBean.getLat()));
            intent.putExtra("lng", TypeConvertUtil.doubleToString( scenicBean.getLng()));
            switch (index) {
                case 0:
                    intent.setClass(mContext, FoodRecommendActivity.class);
                    break;
                case 1:
                    intent.setClass(mContext, HotelRecommendActivity.class);
                    break;
                case 2:
                    intent.setClass(mContext, ShopRecommendActivity.class);
                break;
                case 3:
                    intent.setClass(mContext, AreaRecommendAllActivity.class);
                    break;
            }
            startActivity(intent);
        });

        // 返回
        findViewById(R.id.imageView24).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i(TAG, "vDetail:releaseVideoPlayer");
                // Releases the video player before finishing, so playback does not outlive the
                // screen.
                VideoPlayerManager.getInstance().releaseVideoPlayer();
                getActivity().finish();
            }
        });

        // 收藏
        findViewById(R.id.imageView84).setOnClickListener(v -> collectScenic());

        // 助手
        findViewById(R.id.imageView85).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AssistantActivity.class);
                startActivity(intent);
            }
        });

        // 语音游览
        findViewById(R.id.textView299).setOnClickListener(v -> {
            // Only asks for storage permission; the speech guide itself starts in hasAllPermission
            // once the grant comes back.
            permissionPresenter.getPermission(this, PermissionType.STORAGE);
        });

        // 语音导览播放
        mapGuideAudioView.setOnMediaPlayerClickListener(new MapGuideAudioView.OnMediaPlayerClickListener() {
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
                if (musicService != null) {
                    musicService.seekTo(progress);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any presenter is attached, because presenter requests can call showLoding
        // immediately.
        loadingHelper = LoadGate.create();

        if (savedInstanceState != null) {
            scenicId = TypeConvertUtil.intToString(savedInstanceState.getInt("scenicId", 0));
        } else {
            scenicId = TypeConvertUtil.intToString(getIntent().getIntExtra("id", 0));
        }

        getSearchViewToolBar().hide();
        setStatusBarFontIconDark(true);

        initData();
        initView();
        initEvent();

        // 获取景区信息
        areaDetailPresenter = createAreaDetailPresenter();
        areaDetailPresenter.attachView(this);
        // The answer arrives in showResult, or in showerr on failure.
        areaDetailPresenter.getSceniceInfo(scenicId);

        // 收藏
        collectPresenter = createCollectPresenter();
        collectPresenter.attachView(this);
        // Collect status is fetched only for a logged-in user, with the same "0" argument that
        // collectScenic uses when submitting.
        if (UserUtil.getInstance().hasUser()) collectPresenter.getCollectStatus(scenicId, "0");

        // 创建TVS API，用于语音导览的播报
        tvsCoreApi = new TVSCoreAPI();
        // Initialised here so playSpeechGuide can use its converter manager.
        tvsCoreApi.init();

        // 绑定音乐播放服务
        bindMusicService();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored as an int so onCreate can read it back with getInt.
        outState.putInt("scenicId", TypeConvertUtil.stringToInt(scenicId));
    }

    /**
     * Starts the weather request at once; the result arrives in showWeatherResult, and both
     * weather views route clicks to onClick.
     */
    public final void initPresenters() {
        // 天气信息
        weatherPresenter = createWeatherPresenter();
        weatherPresenter.attachView(this);
        weatherPresenter.getBaseWeather();
        // 天气图标和文字点击
        weatherIconView.setOnClickListener(this);
        weatherTextView.setOnClickListener(this);
    }

    public final void adjustResourcesRecyclerHeight() {
        // The list is 80% of screen width with a 178:100 aspect ratio. For example, a 1080 px
        // screen gives 864 px width and 864*100/178 ≈ 485.4, truncated to a height of 485 px.
        float recyclerViewWidth = ScreenUtil.getScreenWidth(getActivity()) * 8f / 10f;
        float recyclerViewHeight = (recyclerViewWidth * 100f) / 178f;
        ConstraintLayout.LayoutParams resourcesRecyclerViewLayoutParams = (ConstraintLayout.LayoutParams) this.resourcesRecyclerView.getLayoutParams();
        resourcesRecyclerViewLayoutParams.height = (int) recyclerViewHeight;
        this.resourcesRecyclerView.setLayoutParams(resourcesRecyclerViewLayoutParams);
    }

    /**
     * The adapter is not set on the RecyclerView directly. The skeleton builder keeps it and shows
     * one shimmering placeholder row (3000 ms shimmer), and skeletonScreen.hide() later puts the
     * real adapter in place.
     */
    public final void initResourcesRecycler() {
        //  图片列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        resourcesRecyclerView.setLayoutManager(layoutManager);
        resourcesAdapter = new ResourceAdapter(resources, this);
        // The height is fixed before the skeleton is shown, so the placeholder gets the final
        // size.
        adjustResourcesRecyclerHeight();
        // 加载时的骨架屏
        RecyclerViewSkeletonScreen.Builder skeletonBuilder = Skeleton.bind(resourcesRecyclerView);
        skeletonBuilder.adapter(resourcesAdapter);
        skeletonBuilder.shimmer(true);
        skeletonBuilder.frozen(false);
        skeletonBuilder.count(1);
        skeletonBuilder.duration(1000 * 3);
        skeletonBuilder.color(R.color.alpha_1);
        skeletonBuilder.load(R.layout.skeleton_h_loading);
        skeletonScreen = skeletonBuilder.show();
    }

    public final void initIconRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        iconRecyclerView.setLayoutManager(layoutManager);
        iconRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 22 dp gap to the right of every icon.
                outRect.set(0, 0, DisplayUtil.dip2px(getActivity(), 22), 0);
            }
        });
        // Uses the same serviceItems list, so insertions made in bindScenicInfo appear after
        // notifyDataSetChanged.
        iconAdapter = new IconAdapter(this, R.layout.item_icon, serviceItems);
        iconRecyclerView.setAdapter(iconAdapter);
    }

    public final void initMap() {
        mapView = findViewById(R.id.customerMapView);
        tencentMap = mapView.getMap();

        tencentMap.setMapType(2);
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setGestureScaleByMapCenter(false);  //缩放手势的锚点设置在地图中心（关闭后使用双指中心点为锚点）
        uiSettings.setZoomGesturesEnabled(false); //通过手势控制地图的缩放操作
        // All gestures are turned off, so the map serves as a fixed preview centred by
        // bindScenicInfo.
        uiSettings.setAllGesturesEnabled(false); //是否支持所有手势
        tencentMap.setMyLocationEnabled(true); //在地图上显示我的位置
        tencentMap.setTrafficEnabled(false); //实时路况
    }

    /**
     * Each factory pairs a presenter with a fresh model; onCreate and initPresenters call them
     * once and attach this activity as the view.
     */
    public final WeatherPresenter createWeatherPresenter() {
        return new WeatherPresenter(new WeatherModel());
    }

    public CollectPresenter createCollectPresenter() {
        return new CollectPresenter(new CollectModel());
    }

    public AreaDetailPresenter createAreaDetailPresenter() {
        return new AreaDetailPresenter(new AreaModel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        if (loginEvent.getCode() == 7) {
            if (UserUtil.getInstance().hasUser()) {
                collectPresenter.getCollectStatus(scenicId, "0");
            }
        }
        LoginCallBackUtil.getInstance().removeLoginCallBack();
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this);
        loadingHelper.acquire();
    }

    @Override
    public void hideLoding() {
        loadingHelper.release();

        if (!loadingHelper.isBusy()) {
            DialogUtil.hideLoading();
        }
    }

    @Override
    public void showerr(String msg) {
        loadingHelper.release();

        if (!loadingHelper.isBusy()) {
            DialogUtil.hideLoading();
        }
    }

    @Override
    public void showResult(AreaDetailBean result) {
        if (result == null) return;
        if (DisplayUtil.isEmpty(result.getResources())) return;
        if (resources == null) return;

        resources.clear();
        resources.addAll(result.getResources());
        // The skeleton is hidden only when there is real content to swap in.
        if (!resources.isEmpty())
            skeletonScreen.hide();
        resourcesAdapter.notifyDataSetChanged();
        // Any exception from a missing scenic object or view is printed, and the remaining bind
        // steps are skipped.
        try {
            scenicBean = result.getScenic();
            Log.d(TAG, "showResult: lng " + scenicBean.getLng() + " lat " + scenicBean.getLat());
            bindScenicInfo(result.getScenic());
            // Longitude is passed before latitude here.
            peripheralRecommendView.initChildFragmentManager(getSupportFragmentManager(), scenicId,
                    TypeConvertUtil.doubleToString(scenicBean.getLng()),
                    TypeConvertUtil.doubleToString(scenicBean.getLat()));
            strategyTravelsView.initChildFragmentManager(getSupportFragmentManager(), scenicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定数据
     *
     * @param result result
     * @throws NullPointerException null
     */
    public final void bindScenicInfo(ScenicBean result) throws NullPointerException {

        nameTextView.setBackgroundResource(R.color.transparent);
        introTextView.setBackgroundResource(R.color.transparent);
        nameTextView.getPaint().setFakeBoldText(true);
        nameTextView.setText(result.getResName());
        introTextView.setText(result.getIntro());
        addressTextView.setText(result.getAddress());
        addressTextView.setBackgroundResource(R.color.transparent);
        // Opens the map-app chooser with request code 32; the choice comes back to
        // onActivityResult.
        addressTextView.setOnClickListener(v -> CommonUtil.toActivity(this, BottomMenuWindow.createIntent(this, MAP_APP_NAMES)
                        .putExtra("INTENT_TITLE", "请选择地图"), 32, false));

        detailTextView.setText(result.getResDetail());
        detailTextView.setBackgroundResource(R.color.transparent);
        openHoursTextView.setText(result.getOpenHours());
        // For example, a high season of "spring" becomes "适合spring游玩".
        highSeasonTextView.setText(String.format("适合%s游玩", result.getHighSeson()));
        highSeasonTextView.setBackgroundResource(R.color.transparent);
        openHoursTextView.setBackgroundResource(R.color.transparent);

        // 设置地图位置
        LatLng point = new LatLng(result.getLat(), result.getLng());

        // Marks the area and centres the camera on it at zoom level 12.
        MyLocationsUtils.setMarker(tencentMap, point, 0, null); // 标记景区

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, 12f);  // 移动摄像头
        tencentMap.moveCamera(cameraUpdate);

        // A price of 0 leaves priceTextView with its layout text and hides the buy button.
        // Otherwise a price of 35 shows "￥35", and the buy button opens the guide link in a web
        // view titled "购票".
        if (result.getMinPrice() == 0) {
            priceTextView.setVisibility(View.VISIBLE);
            buyTextView.setVisibility(View.INVISIBLE);
        } else {
            priceTextView.setText(String.format("￥%s", result.getMinPrice()));
            buyTextView.setVisibility(View.VISIBLE);
            buyTextView.setOnClickListener(v -> {
                startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "购票", result.getGuideLink()));
            });
        }

        // The 720 panorama entry goes in at index 2, giving guide, live, 720, toilet, parking and
        // so on. This is why icon clicks match on the image id.
        if (StringUtil.isNotEmpty(result.getAllViewLink(), true)) {
            serviceItems.add(2, new Item(R.mipmap.icon_720, "720全景"));
            iconAdapter.notifyDataSetChanged();
        }
        // 添加南岛
        if (StringUtil.isNotEmpty(result.getResName(), true) && result.getResName().contains("南岛")) {
            serviceItems.add(new Item(R.mipmap.icon_service_nandao, "南岛古迹"));
            iconAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showWeatherResult(WeatherBean result) {
        if (result == null) return;
        Integer weatherIcon = IconMatchUtil.init().get(IconMap.BLUE, result.getWeatherCode());
        weatherIconView.setImageResource(weatherIcon);
        String weatherString = String.format("%s %s℃", result.getWeather(), result.getTemp());
        weatherTextView.setText(weatherString);
    }

    @Override
    public void showCollectListResult(List<CollectBean> result) {

    }

    @Override
    public void showCollectResult(String data) {
        if (!TextUtils.isEmpty(data)) {
            if ("0".equals(data)) {
                isCollected = !isCollected;
                updateCollectIcon(isCollected);
            }
        }
    }

    @Override
    public void getStatusResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            isCollected = TextUtils.equals("1", result);
            updateCollectIcon(isCollected);
        }
    }

    @Override
    public void onBackPressed() {
        if (VideoPlayerManager.getInstance().onBackPressed()) {
            getActivity().finish();
        }
    }

    /**
     * 热力图链接中的type参数
     */
    public final String getHeatmapType(int type) {
        String heatmapType = "1";
        switch (type) {
            case 2:
                heatmapType = "2";
                break;
            case 3:
                heatmapType = "3";
                break;
            case 4:
                heatmapType = "5";
                break;
            case 5:
                heatmapType = "4";
                break;
            case 18:
                heatmapType = "6";
                break;
        }
        return heatmapType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        tvsCoreApi.release();
        tvsCoreApi = null;
        mapView.onDestroy();
        if (resources != null) {
            resources.clear();
            resources = null;
        }
        if (serviceItems != null) {
            serviceItems.clear();
            serviceItems = null;
        }
        areaDetailPresenter.detachView();
        weatherPresenter.detachView();
        collectPresenter.detachView();
        Logger.i(TAG, "vDetail:onDestroy");
        VideoPlayerManager.getInstance().onDestroy();
        //注销事件监听
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (musicService != null) {
            // Prepares the service with empty values before stopping playback, which leaves it
            // holding no area audio.
            musicService.prepare("", "", "", null);
            musicService.stopPlayback();
        }
        unbindService(serviceConnection);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
            case R.id.textView2: // 跳转到天气预报
                Intent weatherIntent = new Intent(getActivity(), WeatherDetailActivity.class);
                startActivity(weatherIntent);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
        // Registration is guarded, because onStart runs again after each onStop and EventBus
        // rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "vDetail:onResume");
        VideoPlayerManager.getInstance().onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        Logger.i(TAG, "vDetail:onPause");
        VideoPlayerManager.getInstance().onPause(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
        Logger.i(TAG, "vDetail:onStop");
        VideoPlayerManager.getInstance().onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.i(TAG, "vDetail:onConfigurationChanged");
        VideoPlayerManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void updateCollectIcon(boolean isSelected) {
        // The selected state decides which collect icon is shown.
        collectIconView.setImageResource(isSelected ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_default);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent musicEvent) {
        // Code 1 shows the audio panel, resets the shown time to 0, feeds the duration and
        // position to the view and starts playback. Code 2 hides the panel and pauses. Code 3
        // shows the panel at the current position and marks it playing. Code 4 marks it paused,
        // and code 5 updates progress.
        switch (musicEvent.getCode()) {
            case 1:
                if (mapGuideAudioView != null) {
                    shadowLayout.setVisibility(View.VISIBLE);
                    mapGuideAudioView.showDuration(musicEvent.getDuration(), 0L);
                    mapGuideAudioView.onPrepared(musicEvent.getDuration(), musicEvent.getCurrentPosition());
                    musicService.play();
                }
                break;
            case 2:
                if (shadowLayout != null) {
                    shadowLayout.setVisibility(View.GONE);
                }
                if (mapGuideAudioView != null) {
                    mapGuideAudioView.onCompletion();
                }
                if (musicService != null)
                    musicService.pause();
                break;
            case 3:
                if (shadowLayout != null) {
                    shadowLayout.setVisibility(View.VISIBLE);
                    mapGuideAudioView.showDuration(musicEvent.getDuration(), musicEvent.getCurrentPosition());
                }
                if (mapGuideAudioView != null) {
                    mapGuideAudioView.onPlaying();
                }
                break;
            case 4:
                if (mapGuideAudioView != null) {
                    mapGuideAudioView.onPause();
                }
                break;
            case 5:
                if (mapGuideAudioView != null)
                    mapGuideAudioView.setMusicProgress(musicEvent.getCurrentPosition(), musicEvent.getDuration());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewPagerViewHeightEvent event) {
        if (event.getView() != null)
            adjustStrategyViewHeight(event.getView(), event.getPosition());
    }

    /**
     * Registers a page view with the peripheral recommendation pager at the given position.
     */
    public void bindPeripheralView(View view, int position) {
        if (peripheralRecommendView != null) {
            peripheralRecommendView.getViewPager().setObjectForPosition(view, position);
        }
    }

    /**
     * The height is read inside view.post, after layout has measured the page. The section becomes
     * the page height plus 255 dp; for example, a 600 px page at density 3 gives 600 + 765 = 1365
     * px.
     */
    public void adjustStrategyViewHeight(View view, int position) {
        strategyTravelsView.getViewPager().setObjectForPosition(view, position);
        view.post(new Runnable() {
            @Override
            public void run() {
                int childHeight = view.getMeasuredHeight();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) strategyTravelsView.getLayoutParams();
                layoutParams.height = childHeight + DisplayUtil.dip2px(getActivity(), 255);
                strategyTravelsView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void hasAllPermission(PermissionType type) {
        super.hasAllPermission(type);
        if (type == null) {
            return;
        }
        String permissions[] = type.getPermissions();
        if (permissions != null) {
            if (permissions.equals(Permission.Group.STORAGE)) {
                Log.d(TAG, "hasAllPermission: true");
                newSessionId();
                playSpeechGuide();
            }
        }
    }

    public final void bindMusicService() {
        // The service is started before binding, so it runs on its own, not only while bound;
        // BIND_AUTO_CREATE creates it if needed.
        Context mContext = this;
        Intent intent = new Intent(mContext, MusicService.class);
        mContext.startService(intent);
        mContext.bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
    }

    /**
     * 开始执行、解析语音导览内容ScenicBean.getResDetail()
     */
    public final void playSpeechGuide() {
        if (scenicBean != null &&
                !StringUtils.isEmpty(scenicBean.getResDetail())) {
            DialogUtil.showLoading(this, "正在获取语音...");
            tvsCoreApi.getConverterManager().sendConverter(sessionId, scenicBean.getResDetail(), new ITTSConverterCallback() {
                @Override
                public void onError(long l, int i, String s) {
                    Logger.i(TAG, "onConverterError " + l);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("获取语音失败，请重试");
                            DialogUtil.hideLoading();
                        }
                    });
                }

                @Override
                public int onResult(long l, final String s) {
                    Logger.i(TAG, "onConverterResult " + l + "|" + s);
                    // An empty parse result means no audio could be taken from the reply; the user
                    // gets a toast and the dialog closes.
                    String audioBase64 = TTSDirectives.parse(s);
                    if (TextUtils.isEmpty(audioBase64)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("解析失败，请重试");
                                DialogUtil.hideLoading();
                            }
                        });
                        return 0;
                    }
                    // 将audioBase64转换为mp3文件
                    final File audioFile = Base64Converter.convertBase64ToFile(audioBase64, DataKeeper.audioPath,
                            String.format("area_detail_speech_%s.mp3",getScenicId(AreaDetailActivity.this)));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The audio view is reset and the service prepared only when the
                            // service is bound and the file was written; the loading dialog closes
                            // in either case.
                            if (musicService != null && audioFile != null) {
                                mapGuideAudioView.setStatus(0);
                                mapGuideAudioView.onPlayerNormal();
                                musicService.prepare(audioFile.getAbsolutePath(),
                                        scenicBean.getResName(),
                                        getScenicId(AreaDetailActivity.this),
                                        null);
                            }
                            DialogUtil.hideLoading();
                        }
                    });
                    return 0;
                }
            });
        }
    }

    /**
     * 开始一次新会话
     *
     * @return sessionId
     */
    public synchronized long newSessionId() {
        sessionId = SessionIdGenerator.generateNewSessionId();
        return sessionId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            int id = data.getIntExtra("RESULT_ITEM_ID", -1);
            if (id < 0) return;

            switch (requestCode) {
                case 32: // 导航
                    if (scenicBean == null) return;
                    double thisLatitude = scenicBean.getLat();
                    double thisLongitude = scenicBean.getLng();

                    RequestGuide.request(AreaDetailActivity.this, id, new LatLng(thisLatitude, thisLongitude), scenicBean.getAddress());
                    break;
            }
        }
    }

    /**
     * Static accessors read or replace fields of the given activity instance; each setter returns
     * the value it stored.
     */
    public static String getScenicId(AreaDetailActivity areaDetailActivity) {
        return areaDetailActivity.scenicId;
    }

    public static MapGuideAudioView getMapGuideAudioView(AreaDetailActivity areaDetailActivity) {
        return areaDetailActivity.mapGuideAudioView;
    }

    public static ScenicBean getScenicBean(AreaDetailActivity areaDetailActivity) {
        return areaDetailActivity.scenicBean;
    }

    public static StrategyTravelsView getStrategyTravelsView(AreaDetailActivity areaDetailActivity) {
        return areaDetailActivity.strategyTravelsView;
    }

    public static String getTag() {
        return TAG;
    }

    public static MusicService.LocalBinder setMusicBinder(AreaDetailActivity areaDetailActivity,MusicService.LocalBinder localBinder) {
        areaDetailActivity.musicBinder = localBinder;
        return localBinder;
    }

    public static MusicService.LocalBinder getMusicBinder(AreaDetailActivity areaDetailActivity) {
        return areaDetailActivity.musicBinder;
    }

    public static MusicService setMusicService(AreaDetailActivity areaDetailActivity,MusicService musicService) {
        areaDetailActivity.musicService = musicService;
        return musicService;
    }

    public static MusicService getMusicService(AreaDetailActivity areaDetailActivity) {
        return areaDetailActivity.musicService;
    }

    /**
     * 适配器
     */
    public static class IconAdapter extends BaseRecyclerAdapter<Item> {

        public IconAdapter(Context context, int layoutID, List<Item> datas) {
            super(context, layoutID, datas);
        }

        @Override
        public void setViewContent(CommonViewHolder holder, Item item) {
            holder.setImageResource2(R.id.ii_iv, item.getImgid());
            holder.setText3(R.id.ii_tv, item.getName());
        }
    }

    /**
     * A logged-in user with a loaded area submits a collect toggle for the area id. Without a
     * user, it stores callback code 7 and opens login, and loginEvent then refreshes the collect
     * status.
     */
    public final void collectScenic() {
        if (UserUtil.getInstance().hasUser()) {
            if (scenicBean != null)
                collectPresenter.submitCollectAction(TypeConvertUtil.intToString(scenicBean.getId()), "0");
            else
                ToastUtils.show("未获取到景区数据");
        } else {
            LoginCallBackUtil.getInstance().setLoginCallBackCode(7);
            Intent intent = new Intent(this, LoginActivity.class);
            CommonUtil.toActivity(this, intent);
        }
    }
}

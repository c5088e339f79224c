/*
 * Shows the detail page of one scenic spot whose integer id comes from the saved state or the
 * launching intent. onCreate finds the views, then starts three presenters for weather, spot
 * details and favorite status. Their callbacks (showWeatherResult, showResult, getStatusResult,
 * showCollectResult) fill the page. Spot details feed a horizontal resource list behind a skeleton
 * placeholder, a static map marker and two child pager views. The loaded spotInfo is shared state
 * that the map chooser, the neighborhood links, the favorite toggle and the visit-advice speech
 * all read. Visit advice becomes speech through the TVS API, is written to an mp3 file and is
 * played by a bound MusicService, whose state reaches the page as EventBus MusicEvents while the
 * activity is started.
 */
package com.dallevan.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.assistant.AssistantActivity;
import com.dallevan.bean.CollectBean;
import com.dallevan.bean.MusicEvent;
import com.dallevan.bean.ResourcesBean;
import com.dallevan.bean.SpotDetailBean;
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
import com.dallevan.framework.util.TypeConvertUtil;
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
import com.dallevan.util.MyLocationsUtils;
import com.dallevan.util.RequestGuide;
import com.dallevan.util.UserUtil;
import com.dallevan.view.AreaDetailView;
import com.dallevan.view.CollectView;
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

import app.adapter.ResourceAdapter;
import app.ui.imageloader.LoadGate;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for three presenters; all three loading callbacks share one LoadGate, so the
 * loading dialog is hidden only after a release leaves no request still holding it.
 */
public class ScenicSpotDetailActivity extends AppBaseActivity implements View.OnClickListener, AreaDetailView<SpotDetailBean>, WeatherView<WeatherBean>, CollectView {
    /**
     * Labels for the map chooser opened from the address text; the position the user picks comes
     * back in onActivityResult as RESULT_ITEM_ID and is passed to RequestGuide.request as the
     * index.
     */
    private static final String[] mapAppNames = {"腾讯地图", "百度地图", "高德地图"};

    private TencentMap tencentMap = null;
    private UiSettings uiSettings = null;
    private TextView tvAddress;
    private TextView tvOpenOHours;
    private TextView tvSupportedTourDay;
    private TextView textView25;
    private TextView tvWeatherText;
    private TextView textViewTitle;
    private TextView tvDesc;
    private TextView tvGuide;
    private ImageView ivWeatherIcon;
    private ImageView imageView84;
    /**
     * Kept as a string because the presenters and intents take strings; onSaveInstanceState turns
     * it back into an int so it survives recreation.
     */
    private String scenicId = "";

    /**
     * Both stay null until binding completes, so every use of musicService below is null-checked.
     */
    private MusicService.LocalBinder musicBinder = null;
    private MusicService musicService = null;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicBinder = (MusicService.LocalBinder) service;
            musicService = musicBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is cleared; musicBinder keeps its last value.
            musicService = null;
        }
    };

    private MapView mapView = null;
    private ShadowLayout shadowLayout;
    private MapGuideAudioView guideAudioView;
    private Group my_group;

    private AreaDetailPresenter areaDetailPresenter;
    private WeatherPresenter weatherPresenter;
    private CollectPresenter collectPresenter;

    /**
     * Null until showResult succeeds; every feature that needs the spot's coordinates, name or
     * advice returns early or shows a toast while it is null.
     */
    private SpotDetailBean.SpotInfoBean spotInfo;
    private PeripheralRecommendView peripheralRecommendView;
    private StrategyTravelsView strategyTravelsView;
    private List<ResourcesBean> resourceList;
    private RecyclerView recyclerView;
    private ResourceAdapter adapter;
    private SkeletonScreen skeletonScreen;
    /**
     * Local mirror of the favorite state: getStatusResult sets it from the server, and
     * showCollectResult flips it after a successful toggle.
     */
    private boolean collected = false;
    /**
     * Counts outstanding loading requests: showLoding acquires, and hideLoding or showerr release.
     */
    private LoadGate loadingHelper;

    private ITVSCoreAPI tvsAPI;
    /**
     * Regenerated on each tap of the visit-advice button, just before the text is sent for
     * conversion.
     */
    private long sessionId;

    /**
     * 绑定音频服务
     */
    private void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        // Starting the service as well as binding it means it stays alive after unbindService;
        // onDestroy therefore stops playback explicitly before unbinding.
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 修改资源列表的layoutparams,高度为屏幕宽的8/10再按178:100换算
     */
    private void resizeVideoLayout() {
            // Worked example: a 1080 px wide screen gives 1080 × 0.8 = 864, then 864 × 100 / 178 ≈
            // 485.39, truncated to 485 px. The cast requires the RecyclerView's parent to be a
            // ConstraintLayout, or a ClassCastException is thrown.
            float barHeight = ScreenUtil.getScreenWidth(this.getActivity()) * 8f / 10f * 100f / 178f;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            marginLayoutParams.height = (int) (barHeight);
            recyclerView.setLayoutParams(marginLayoutParams);
    }

    /**
     * Without a logged-in user this opens the login screen; with a user but no loaded spot it
     * shows a toast. Otherwise it submits spotInfo.getId() (not scenicId) with type "1", and the
     * outcome comes back through showCollectResult.
     */
    private void collectSpot() {
        if (UserUtil.getInstance().hasUser()) {
            if (spotInfo != null) {
                collectPresenter.submitCollectAction(TypeConvertUtil.intToString(spotInfo.getId()), "1");
            } else {
                ToastUtils.show("未获取到景点数据");
            }
        } else {
            CommonUtil.toActivity(this, new Intent(this, LoginActivity.class));
        }
    }

    protected CollectPresenter createCollectPresenter() {
        CollectModel model = new CollectModel();

        return new CollectPresenter(model);
    }

    /**
     * Only the weather presenter is set up here; the area and collect presenters are created later
     * in onCreate. The weather request starts immediately, and taps on the icon or text go to
     * onClick, which opens WeatherDetailActivity.
     */
    private void initPresenters() {
        weatherPresenter = createWeatherPresenter();
        weatherPresenter.attachView(this);
        weatherPresenter.getBaseWeather();
        ivWeatherIcon.setOnClickListener(this);
        tvWeatherText.setOnClickListener(this);
    }

    @Override
    public void hideLoding() {
        // Example: two requests call showLoding; the first to finish releases one hold, the gate
        // is still busy and the dialog stays open until the second releases.
        loadingHelper.release();
        if (!loadingHelper.isBusy()) {
            DialogUtil.hideLoading();
        }
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this);
        loadingHelper.acquire();
    }

    @Override
    public void showerr(String err) {
        // Errors release the hold just like a completion, so a failed request cannot leave the
        // dialog stuck open.
        loadingHelper.release();
        if (!loadingHelper.isBusy()) {
            DialogUtil.hideLoading();
        }
    }

    @Override
    public void showCollectResult(String result) {
        // Only a result of "0" counts as success; the state is then flipped locally instead of
        // being fetched again.
        if (!TextUtils.isEmpty(result) && "0".equals(result)) {
            collected = !collected;
            updateCollectIcon(collected);
        }
    }

    @Override
    public void showCollectListResult(List<CollectBean> collectFoodBeanList) {
        // 不实现
    }

    protected AreaDetailPresenter createAreaPresenter() {
        AreaModel model = new AreaModel();

        return new AreaDetailPresenter(model);
    }

    private void initMap() {
        mapView = findViewById(R.id.customerMapView);
        tencentMap = mapView.getMap();
        tencentMap.setMapType(2);
        uiSettings = tencentMap.getUiSettings();// 控制地图的ui控件
        // These settings make the map a static preview: all gestures are disabled, which covers
        // the zoom gesture setting above, and only the my-location layer is switched on.
        uiSettings.setCompassEnabled(false);
        uiSettings.setGestureScaleByMapCenter(false);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setAllGesturesEnabled(false);
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setTrafficEnabled(false);
    }


    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list instance; showResult clears and refills that instance in
        // place and then notifies, so resourceList must not be replaced with a new list.
        adapter = new ResourceAdapter(resourceList, this);
        resizeVideoLayout();

        // The skeleton shows one shimmering placeholder item; the real adapter is only seen once
        // showResult calls skeletonScreen.hide() with a non-empty list.
        RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(recyclerView);

        builder.adapter(adapter)
                .shimmer(true)
                .frozen(false)
                .count(1)
                .duration(3000)
                .color(R.color.alpha_1)
                .load(R.layout.skeleton_h_loading);

        skeletonScreen = builder.show();

    }

    private WeatherPresenter createWeatherPresenter() {
        WeatherModel weatherModel = new WeatherModel();
        return new WeatherPresenter(weatherModel);
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择地图
        if (resultCode == RESULT_OK && data != null) {
            // The default of -1 and any other negative index mean no map app was chosen, so
            // nothing happens.
            int index = data.getIntExtra("RESULT_ITEM_ID", -1);
            if (index < 0) {
                return;
            }
            switch (requestCode) {
                // 32 is the request code that bindSpotInfo passes when it opens the map chooser;
                // navigation is skipped if the spot has not loaded.
                case 32:
                    if (spotInfo != null) {
                        double latitude = spotInfo.getLat(); // 纬度
                        double longitude = spotInfo.getLng(); // 经度
                        RequestGuide.request(this, index, new LatLng(latitude, longitude), spotInfo.getAddress());
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when VideoPlayerManager.onBackPressed returns true;
        // super.onBackPressed is never called here.
        if (VideoPlayerManager.getInstance().onBackPressed()) {
            ScenicSpotDetailActivity.this.getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        // imageView and textView2 are the weather icon and weather text registered in
        // initPresenters; no other view routes its clicks here.
        switch (view.getId()) {
            case R.id.imageView:
            case R.id.textView2:
                Intent intent = new Intent(ScenicSpotDetailActivity.this.getActivity(), WeatherDetailActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.i("ScenicSpotDetailActivity", "vDetail:onConfigurationChanged");
        VideoPlayerManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent, so a recreated activity keeps its spot; 0 is
        // used when neither source has an id.
        int id = 0;
        if (savedInstanceState != null) {
            id = savedInstanceState.getInt("id", 0);
        } else {
            id = getIntent().getIntExtra("id", 0);
        }
        scenicId = TypeConvertUtil.intToString(id);
        getSearchViewToolBar().hide();
        setStatusBarFontIconDark(true);
        // Created before initView because initPresenters starts the weather request, which may
        // call showLoding right away.
        loadingHelper = LoadGate.create();
        // Order matters: initData creates resourceList before initAdapter hands it to the adapter,
        // and initView must run before initEvent, which attaches listeners to the views it finds.
        initData();
        initView();
        initEvent();
        // Requested only after initView, so showResult can bind into views that already exist.
        areaDetailPresenter = createAreaPresenter();
        areaDetailPresenter.attachView(this);
        areaDetailPresenter.getSceniceSpotInfo(scenicId);
        collectPresenter = createCollectPresenter();
        collectPresenter.attachView(this);
        fetchCollectStatus();
        // The TVS API is created and initialized here and released in onDestroy; playVisitAdvice
        // uses it for text-to-speech conversion.
        tvsAPI = new TVSCoreAPI();
        tvsAPI.init();
        bindMusicService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Everything created in onCreate is torn down here: the TVS API, the map, the resource
        // list, all three presenters, the video player and the music service binding.
        tvsAPI.release();
        tvsAPI = null;
        mapView.onDestroy();
        // Clearing the list also empties the adapter's data, because both hold the same instance;
        // the null then makes any late showResult return early.
        if (resourceList != null) {
            resourceList.clear();
            resourceList = null;
        }
        areaDetailPresenter.detachView();
        weatherPresenter.detachView();
        collectPresenter.detachView();
        Logger.i("ScenicSpotDetailActivity", "vDetail:onDestroy");
        VideoPlayerManager.getInstance().onDestroy();
        // 释放音频服务
        if (musicService != null) {
            musicService.prepare("", "", "", null);
            musicService.stopPlayback();
        }
        unbindService(serviceConnection);

    }

    /**
     * Delivered only between onStart and onStop, when the activity is registered with EventBus.
     * Case 1 starts playback as soon as the audio is prepared, so one tap on the visit-advice
     * button both loads and plays it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent event) {
        switch (event.getCode()) {
            case 1: // 播放语音已准备好，可以播放
                // 显示时长
                if (shadowLayout != null) {
                    shadowLayout.setVisibility(View.VISIBLE);
                }
                if (guideAudioView != null) {
                    guideAudioView.onPrepared(event.getDuration(), event.getCurrentPosition());
                }
                if (musicService != null) {
                    musicService.play();
                }
                break;
            case 2: // 播放完成
                if (shadowLayout != null) {
                    shadowLayout.setVisibility(View.GONE);
                }
                // 隐藏播放控制器
                if (guideAudioView != null) {
                    guideAudioView.onCompletion();
                }
                if (musicService != null) {
                    musicService.pause();
                }
                break;
            case 3: // 开始播放
                if (shadowLayout != null) {
                    shadowLayout.setVisibility(View.VISIBLE);
                }
                if (guideAudioView != null) {
                    guideAudioView.onPlaying();
                    guideAudioView.showDuration(event.getDuration(), event.getCurrentPosition());
                }
                break;
            case 4: // 已暂停播放
                if (guideAudioView != null) {
                    guideAudioView.onPause();
                }
                break;
            case 5: // 进度更新
                if (guideAudioView != null) {
                    guideAudioView.setMusicProgress(event.getCurrentPosition(), event.getDuration());
                }
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewPagerViewHeightEvent event) {
        // Strategy pages report their view and position through this event; a null view is
        // ignored.
        if (event.getView() != null) {
            bindStrategyView(event.getView(), event.getPosition());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView requires the host's lifecycle calls to be forwarded; onStart, onResume, onPause,
        // onStop and onDestroy each forward to it.
        mapView.onPause();
        Logger.i("ScenicSpotDetailActivity", "vDetail:onPause");
        VideoPlayerManager.getInstance().onPause(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        Logger.i("ScenicSpotDetailActivity", "vDetail:onResume");
        VideoPlayerManager.getInstance().onResume();
    }

    /**
     * 保存景点id
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restores the int form read by onCreate; scenicId was built from an int, so the round
        // trip keeps the same value.
        outState.putInt("id", TypeConvertUtil.stringToInt(scenicId));
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
        Logger.i("ScenicSpotDetailActivity", "vDetail:onStop");
        VideoPlayerManager.getInstance().onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showResult(SpotDetailBean spotDetailBean) {
        // A response with no resources returns before spotInfo is set, so title, map and child
        // views stay unbound for such a spot.
        if (spotDetailBean == null) {
            return;
        }
        if (DisplayUtil.isEmpty(spotDetailBean.getResources())) {
            return;
        }

        // resourceList is null only after onDestroy, so a result that arrives late is dropped.
        if (resourceList == null) {
            return;
        }

        resourceList.clear();

        resourceList.addAll(spotDetailBean.getResources());


        if (!resourceList.isEmpty()) {
            skeletonScreen.hide();
        }
        adapter.notifyDataSetChanged();
        // bindSpotInfo and the child view setup may throw; any exception is printed and swallowed,
        // leaving the remaining steps of this block undone.
        try {
            spotInfo = spotDetailBean.getSpotInfo();
            bindSpotInfo(spotDetailBean.getSpotInfo());


            // The neighborhood view receives the scenic id, then longitude, then latitude, all as
            // strings.
            peripheralRecommendView.initChildFragmentManager(
                    getSupportFragmentManager(),
                    TypeConvertUtil.intToString(spotInfo.getScenicId()),
                    TypeConvertUtil.doubleToString(spotInfo.getLng()),
                    TypeConvertUtil.doubleToString(spotInfo.getLat())
            );

            strategyTravelsView.initChildFragmentManager(
                    getSupportFragmentManager(),
                    TypeConvertUtil.intToString(spotInfo.getScenicId())
            );

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Removes the placeholder backgrounds, fills the text fields and makes the address open the
     * map chooser with request code 32. It then drops a marker at the spot and moves the camera
     * there at zoom 12 before hiding the guide text and my_group.
     */
    private void bindSpotInfo(SpotDetailBean.SpotInfoBean spotInfoBean) throws NullPointerException {
        textViewTitle.setBackgroundResource(R.color.transparent);

        tvDesc.setBackgroundResource(R.color.transparent);

        textViewTitle.getPaint().setFakeBoldText(true);
        textViewTitle.setText(spotInfoBean.getResName());
        tvDesc.setText(spotInfoBean.getIntro());
        tvAddress.setText(spotInfoBean.getAddress());
        tvAddress.setBackgroundResource(R.color.transparent);
        tvAddress.setOnClickListener(v -> {
            CommonUtil.toActivity(ScenicSpotDetailActivity.this, BottomMenuWindow.createIntent(ScenicSpotDetailActivity.this, mapAppNames)
                    .putExtra("INTENT_TITLE", "请选择地图"), 32, false);
        });
        textView25.setText(spotInfoBean.getVisitAdvice());
        textView25.setBackgroundResource(R.color.transparent);
        tvOpenOHours.setText(spotInfoBean.getOpenHours());
        tvSupportedTourDay.setText(String.format("适合%s游玩", spotInfoBean.getOpenHours()));
        tvSupportedTourDay.setBackgroundResource(R.color.transparent);
        tvOpenOHours.setBackgroundResource(R.color.transparent);
        LatLng latLng = new LatLng(spotInfoBean.getLat(), spotInfoBean.getLng());
        // Latitude comes first when the LatLng is built, matching the order that onActivityResult
        // also uses for navigation.
        MyLocationsUtils.setMarker(tencentMap, latLng, 0, null);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 12F);
        tencentMap.moveCamera(cameraUpdate);
        tvGuide.setVisibility(View.GONE);
        my_group.setVisibility(View.GONE);
    }

    @Override
    public void showWeatherResult(WeatherBean weatherBean) {
        if (weatherBean == null) {
            return;
        }
        // The weather code is matched to a blue-style icon resource; if get returns null, unboxing
        // it in setImageResource throws a NullPointerException.
        IconMatchUtil iconMatchUtil = IconMatchUtil.init();
        Integer icon = iconMatchUtil.get(IconMap.BLUE, weatherBean.getWeatherCode());
        ivWeatherIcon.setImageResource(icon);
        // Example: weather "Sunny" with temp 25 gives "Sunny 25℃".
        tvWeatherText.setText(String.format("%s %s℃", weatherBean.getWeather(), weatherBean.getTemp()));
    }

    public void initData() {
        resourceList = new ArrayList<>();
    }

    public void initEvent() {
        // Styles 0 to 3 choose the food, hotel, shop or all-area list; each target receives
        // scenicId, lat and lng as strings, and nothing happens before the spot has loaded.
        peripheralRecommendView.setOnPeripheralAllClickListener(style -> {
            if (spotInfo == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("scenicId", scenicId);
            intent.putExtra("lat", TypeConvertUtil.doubleToString(spotInfo.getLat()));
            intent.putExtra("lng", TypeConvertUtil.doubleToString(spotInfo.getLng()));
            switch (style) {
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
                default:
                    break;
            }
            startActivity(intent);
        });

        findViewById(R.id.imageView24).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i("ScenicSpotDetailActivity", "vDetail:releaseVideoPlayer");
                // Unlike the back press, this close button always releases the video player and
                // finishes the activity.
                VideoPlayerManager.getInstance().releaseVideoPlayer();
                ScenicSpotDetailActivity.this.getActivity().finish();
            }
        });

        findViewById(R.id.imageView85).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScenicSpotDetailActivity.this.getActivity(), AssistantActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.textView299).setOnClickListener(v -> {
            // A fresh session id is generated before each conversion, so every tap sends the
            // advice text under a new session.
            newSessionId();
            playVisitAdvice();
        });
        guideAudioView.setOnMediaPlayerClickListener(new MapGuideAudioView.OnMediaPlayerClickListener() {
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
                    int ret = progress / 1000;
                    // The raw progress value is passed straight to seekTo.
                    musicService.seekTo(progress);
                }
            }
        });

        imageView84.setOnClickListener(new View.OnClickListener() {
            // Tapping the favorite icon goes through collectSpot, which checks for a user and a
            // loaded spot first.
            @Override
            public void onClick(View v) {
                Log.d("ScenicSpotDetailActivity", "onClick: doCollection");
                collectSpot();
            }
        });
    }

    public void initView() {
        my_group = findViewById(R.id.my_group);
        TextView textView = findViewById(R.id.textViewBuy);

        textViewTitle = findViewById(R.id.textView);
        tvDesc = findViewById(R.id.tvDetail);
        tvAddress = findViewById(R.id.textView13);
        tvOpenOHours = findViewById(R.id.textView15);
        textView25 = findViewById(R.id.textView17);
        tvSupportedTourDay = findViewById(R.id.textView16);
        TextView tvWichPlay = findViewById(R.id.textview18);
        tvGuide = findViewById(R.id.tv_guide);
        ivWeatherIcon = findViewById(R.id.imageView);
        tvWeatherText = findViewById(R.id.textView2);
        recyclerView = findViewById(R.id.recyclerView5);
        imageView84 = findViewById(R.id.imageView84);
        shadowLayout = findViewById(R.id.shadow_layout);
        guideAudioView = findViewById(R.id.map_guide_audio);
        peripheralRecommendView = findViewById(R.id.peripheralRecommendView);
        strategyTravelsView = findViewById(R.id.strategyTravelsView);
        // Must run after the lookups above: initPresenters uses ivWeatherIcon and tvWeatherText,
        // initMap finds its own MapView, and initAdapter uses recyclerView.
        initPresenters();
        initMap();
        initAdapter();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_spot_detail;
    }

    public void bindPeripheralView(View view, int position) {
        if (peripheralRecommendView != null) {
            // Registers a page view with the neighborhood pager for the given position; nothing
            // happens if that view is missing.
            peripheralRecommendView.getViewPager().setObjectForPosition(view, position);
        }
    }

    public void bindStrategyView(View view, int position) {
        // Registers the page with the pager, then resizes the strategy view to the page's measured
        // height plus 255 dp.
        strategyTravelsView.getViewPager().setObjectForPosition(view, position);
        // Posting defers the measurement until after layout, when getMeasuredHeight holds the
        // page's real height. Example: on a density-3 screen 255 dp is about 765 px, so a page
        // measured at 600 px sets the height to about 1365 px.
        view.post(new Runnable() {
            @Override
            public void run() {
                int measuredHeight = view.getMeasuredHeight();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) strategyTravelsView.getLayoutParams();
                marginLayoutParams.height = measuredHeight + DisplayUtil.dip2px(getActivity(), 255f);
                strategyTravelsView.setLayoutParams(marginLayoutParams);
            }
        });
    }

    /**
     * Synchronized because sessionId is written here and read when playVisitAdvice starts a
     * conversion.
     */
    public synchronized long newSessionId() {
        sessionId = SessionIdGenerator.generateNewSessionId();
        return sessionId;
    }

    private void playVisitAdvice() {
        // Returns silently when the spot has not loaded or has no advice text, so no loading
        // dialog is shown.
        if(spotInfo == null || StringUtils.isEmpty(spotInfo.getVisitAdvice()))
        {
            return;
        }
        // Both converter callbacks hide this dialog, so it closes on success and on error alike.
        DialogUtil.showLoading(ScenicSpotDetailActivity.this);
        tvsAPI.getConverterManager().sendConverter(sessionId, spotInfo.getVisitAdvice(), new ITTSConverterCallback() {
            @Override
            public void onError(long sessionId, int error, String errorMsg) {
                DialogUtil.hideLoading();
                Logger.i("ScenicSpotDetailActivity", "onConverterError " + sessionId);

            }

            @Override
            public int onResult(long sessionId, String ttsDirective) {
                DialogUtil.hideLoading();
                Logger.i("ScenicSpotDetailActivity", "onConverterResult " + sessionId + "|" + ttsDirective);
                // The directive is parsed into Base64 audio; an empty result ends the callback
                // without playing anything.
                String audio = TTSDirectives.parse(ttsDirective);
                if (TextUtils.isEmpty(audio)) {
                    return 0;
                }


                // The file name depends only on scenicId, so a later conversion for the same spot
                // overwrites the earlier file.
                String name = String.format("area_detail_speech_%s.mp3", scenicId);
                File file = Base64Converter.convertBase64ToFile(audio, DataKeeper.audioPath, name);
                // If the service is not bound or the file could not be written, nothing plays.
                // Otherwise the audio view is reset and the service prepares the file; playback
                // then starts when MusicEvent code 1 arrives.
                if(musicService != null && file != null){
                    guideAudioView.setStatus(0);
                    guideAudioView.onPlayerNormal();
                    musicService.prepare(file.getAbsolutePath(), spotInfo.getResName(), spotInfo.getId() + "", null);
                }
                return 0;
            }
        });
    }


    private void updateCollectIcon(boolean collected) {
        // The filled icon means collected and the empty icon means not collected.
        imageView84.setImageResource(collected ? R.mipmap.icon_my_collect2 : R.mipmap.icon_my_collect_emty);
    }

    private void fetchCollectStatus() {
        // Guests never query the status, so their icon keeps its initial resource; logged-in users
        // query with scenicId and type "1".
        if (UserUtil.getInstance().hasUser()) {

            collectPresenter.getCollectStatus(scenicId, "1");
        }
    }

    @Override
    public void getStatusResult(String status) {
        if (!TextUtils.isEmpty(status)) {
            // A non-empty status counts as collected only when it is "1"; any other value shows
            // the empty icon, and an empty status leaves the icon unchanged.
            collected = "1".equals(status);
            updateCollectIcon(collected);
        }
    }

}

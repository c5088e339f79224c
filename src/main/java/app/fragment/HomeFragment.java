/*
 * Runs the app's home screen: a header carousel, a marquee banner, a menu grid, a hot-spot
 * carousel and several lists. initView creates the presenters and starts their requests in order.
 * The results come back through the view callbacks (showHomeResult, showClassResult,
 * showActivityListResult and others), which refill the shared record lists in place and notify the
 * matching adapters. The location permission is requested in onCreateView; once it is granted,
 * hasAllPermission asks for one location fix, and onLocationChanged stores it. onDestroy clears
 * and nulls the record lists, so loaders that find a null list drop late replies.
 */
package app.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.Permission;
import com.hjq.toast.ToastUtils;
import com.rallarel.aidiscern.ui.camera.ADCameraActivity;
import com.dallevan.R;
import com.dallevan.activity.ActiceCalendarActivity;
import com.dallevan.activity.ActivityDetailActivity;
import com.dallevan.activity.AreaDetailActivity;
import com.dallevan.activity.BlueTearRegionActivity;
import com.dallevan.activity.BoutiqueRouteActivity;
import com.dallevan.activity.DelicacyDetailActivity;
import com.dallevan.activity.ExAreaActivity;
import com.dallevan.activity.FindParkingLotActivity;
import com.dallevan.activity.FindWcToiletActivity;
import com.dallevan.activity.FoodDetailActivity;
import com.dallevan.activity.FoodRecommendActivity;
import com.dallevan.activity.HotelDetailActivity;
import com.dallevan.activity.LiveDetailActivity;
import com.dallevan.activity.LiveThemeActivity;
import com.dallevan.activity.MainActivity;
import com.dallevan.activity.NetworkFamousActivity;
import com.dallevan.activity.DalleVanWebViewActivity;
import com.dallevan.activity.ScenicSpotDetailActivity;
import com.dallevan.activity.SearchActivity;
import com.dallevan.activity.ShopDetailActivity;
import com.dallevan.activity.SimpleArticleDetailActivity;
import com.dallevan.activity.StrategyDetailActivity;
import com.dallevan.activity.VideoDetailActivity;
import com.dallevan.activity.WeatherDetailActivity;
import com.dallevan.activity.WisdomGuideListActivity;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.ActivityBean;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.HomeTopBean;
import com.dallevan.bean.Item;
import com.dallevan.bean.MarqueeBean;
import com.dallevan.bean.PermissionType;
import com.dallevan.bean.RecommendBean;
import com.dallevan.bean.WeatherBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.ui.ChangeTextViewSpace;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.MyGridLayoutManager;
import com.dallevan.model.HomeModel;
import com.dallevan.model.MarqueeModel;
import com.dallevan.model.WeatherModel;
import com.dallevan.presenter.ArticlePresenter;
import com.dallevan.presenter.HomePresenter;
import com.dallevan.presenter.MarqueePresenter;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.presenter.WeatherPresenter;
import com.dallevan.ui.CustomViewPager;
import com.dallevan.ui.QrScanView;
import com.dallevan.util.IconMap;
import com.dallevan.util.IconMatchUtil;
import com.dallevan.util.MyPermission;
import com.dallevan.view.ArticleClassView;
import com.dallevan.view.ArticleView;
import com.dallevan.view.HomeView;
import com.dallevan.view.MarqueeView;
import com.dallevan.view.PermissionView;
import com.dallevan.view.WeatherView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tvs.cloudapi.tools.Logger;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.adapter.AttractionAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.BlueTearAdapter;
import app.adapter.CalendarAdapter;
import app.adapter.CommonViewHolder;
import app.adapter.HomeFindAdapter;
import app.adapter.HomeRouteAdapter;
import app.adapter.HomeTopAdapter;
import app.adapter.HotSpotBannerAdapter;
import app.adapter.MarqueeBannerAdapter;
import app.adapter.PlaceholderAdapter;
import app.adapter.TagAdapter;
import app.adapter.VideoPagerAdapter;
import app.imageloader.BaseFragment;
import app.ui.SpacingDecoration;
import app.ui.imageloader.ConfigManager;
import app.ui.imageloader.ImageLoader;
import app.ui.imageloader.LoadGate;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the home, marquee, weather, article and permission presenters, and as the
 * location listener, so every asynchronous answer lands back on this fragment. It has two onClick
 * overloads: the View one handles the header links, and the CommonViewHolder one handles taps on
 * the find list.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, TencentLocationListener,
        ArticleView<ArticleBean>, ArticleClassView<ArticleClassBean>, WeatherView<WeatherBean>,
        HomeView<ActivityBean>, BaseRecyclerAdapter.OnItemClickListener, MarqueeView<MarqueeBean>, PermissionView {

    private PermissionPresenter permissionPresenter;

    /**
     * The adapter notified by loadRecommendRecords when blueRecords is refilled.
     */
    private PlaceholderAdapter articleClassAdapter;
    /**
     * Filled from the type-12 tag answer in showClassResult; its first entry decides which route
     * records are fetched.
     */
    private List<ArticleClassBean> articleClassList;
    private TagAdapter foodClassAdapter;
    /**
     * Shared by the food tag strip (TagAdapter) and the food pager (VideoPagerAdapter); an entry
     * with status 1 marks the selected tag.
     */
    private List<ArticleClassBean> foodClassList;
    /**
     * Skeleton placeholders over the find and route lists; loadFindRecords and loadRouteRecords
     * hide them once records arrive.
     */
    private SkeletonScreen findBannerHelper;
    private SkeletonScreen routeBannerHelper;
    private BaseRecyclerAdapter<ActivityBean> activityAdapter;
    private List<ActivityBean> activityList;
    private CustomViewPager foodPager;
    private RecyclerView foodClassView;
    private HomePresenter homePresenter;
    private MarqueePresenter marqueePresenter;
    private WeatherPresenter weatherPresenter;
    private ArticlePresenter articlePresenter;
    /**
     * Each record list is created once in initData and handed to an adapter. Loaders refill it
     * with clear and addAll, so the adapter keeps seeing the same object until onDestroy sets it
     * to null.
     */
    private List<RecommendBean.DataBean.RecordsBean> blueRecords;
    /**
     * Backs blueAdapter2 and is filled by loadBlueRecords from type-13 answers; blueRecords, above
     * it, is filled by type-9 answers.
     */
    private List<RecommendBean.DataBean.RecordsBean> blueRecords2;
    private List<RecommendBean.DataBean.RecordsBean> routeRecords;
    private List<RecommendBean.DataBean.RecordsBean> findRecords;
    /**
     * Holds records 6 to 9 of a type-3 answer for the scenic grid, while bannerRecords holds
     * records 0 to 5 for the hot-spot carousel.
     */
    private List<RecommendBean.DataBean.RecordsBean> hotSpotRecords;
    /**
     * Items here carry a hasShadow flag that setShadowIndex moves to the current carousel page.
     */
    private List<RecommendBean.DataBean.RecordsBean> bannerRecords;
    private HomeRouteAdapter blueAdapter;
    private BlueTearAdapter blueAdapter2;
    /**
     * The route tag whose id and tag type were sent with the last route request.
     */
    private ArticleClassBean selectedClass;
    private AttractionAdapter hotSpotAdapter;
    private BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean> findAdapter;
    private HotSpotBannerAdapter hotSpotBannerAdapter;


    private Banner topBanner;
    private Banner newBanner;/*跑马灯轮播图*/
    private ImageView rfNewImage;
    private Banner hotSpotBanner;
    private RecyclerView topMenuView;
    private RecyclerView scenicSpotList;
    private RecyclerView findList;
    private RecyclerView blueList;
    private RecyclerView routeList;
    private RecyclerView calendarList;

    private ChangeTextViewSpace titleSpacedText;
    private TextView titleFirstLine;
    private ImageView weatherIcon;
    private TextView temperatureText;
    private QrScanView qrScanView;
    private RefreshLayout refreshLayout;

    //腾讯定位相关
    private double latitude = 0.0;//维度
    /**
     * Both coordinates stay 0.0 until onLocationChanged receives a fix with ERROR_OK.
     */
    private double longitude = 0.0;//经度
    private TencentLocationManager locationManager = null;

    /**
     * Counts the loads in progress so the shared loading dialog stays up until the last one ends;
     * created in onCreateView before any presenter can call showLoding.
     */
    private LoadGate loadingManager;

    /**
     * Setup happens in onCreateView, not here, so a new instance carries no state.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Sets hasShadow to 1 on the entry at index and 0 on all others. With six entries and index 2,
     * the flags become 0,0,1,0,0,0. An empty list or an index outside the list leaves every flag
     * at 0.
     */
    private void setShadowIndex(int index) {
        for (int i = 0; i < bannerRecords.size(); i++) {
            RecommendBean.DataBean.RecordsBean recordsBean = bannerRecords.get(i);
            if (index == i) {
                recordsBean.setHasShadow(1);
            } else {
                recordsBean.setHasShadow(0);
            }

        }
    }

    /**
     * Shows the locating dialog through startLocation, then asks for one fresh fix. The fix is
     * delivered on the main looper to onLocationChanged, which closes that dialog through
     * endLocation.
     */
    private void requestLocation() {
        locationManager = DalleVanApplication.getLocationManager();
        startLocation();
        locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
    }

    /**
     * The presenter is attached before getBaseWeather, so the answer can reach showWeatherResult.
     */
    private void loadWeather() {
        weatherPresenter = createWeatherPresenter();
        weatherPresenter.attachView(this);
        weatherPresenter.getBaseWeather();
    }

    /**
     * Sets up the fixed grid for blueRecords2. Taps open a simple article detail with type "13",
     * and the list is filled when showHomeResult routes a type-13 answer to loadBlueRecords.
     */
    private void initBlueList() {
        final MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(2, 1);
        gridLayoutManager.setScrollEnabled(false);
        blueList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // dip2px turns 1 dp into pixels; at density 3 each item gets a 3 px gap on its
                // right and bottom edges.
                int v = DisplayUtil.dip2px(view.getContext(), 1);
                outRect.set(0, 0, v, v);
            }
        });
        blueList.setLayoutManager(gridLayoutManager);
        blueAdapter2 = new BlueTearAdapter(blueRecords2, getActivity());
        blueList.setAdapter(blueAdapter2);
        blueAdapter2.setOnItemClickListener((holder, position) -> {
            Intent simpleArticleDetailIntent = new Intent(getActivity(), SimpleArticleDetailActivity.class);
            // position indexes blueRecords2 directly, which works because the adapter was built
            // over that same list.
            simpleArticleDetailIntent.putExtra("id", blueRecords2.get(position).getTargetId());
            simpleArticleDetailIntent.putExtra("type", "13");
            startActivity(simpleArticleDetailIntent);
        });
        homePresenter.getHomeResource("13", "", "13");
    }

    /**
     * Builds the route grid behind a skeleton and first asks for the type-12 tags. showClassResult
     * then calls loadRouteRecordsByClass with the first tag, and that answer reaches
     * loadRouteRecords through showHomeResult.
     */
    private void initRouteList() {
        final MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(2, 1);
        gridLayoutManager.setScrollEnabled(false);
        routeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 4 dp of spacing on all four sides.
                outRect.set(ScreenUtil.dip2px(hostActivity, 4), ScreenUtil.dip2px(hostActivity, 4),
                        ScreenUtil.dip2px(hostActivity, 4),
                        ScreenUtil.dip2px(hostActivity, 4));
            }
        });
        routeList.setLayoutManager(gridLayoutManager);

        blueAdapter = new HomeRouteAdapter(routeRecords, getActivity());

        // loading placeholder for the route list, hidden once data arrives
        RecyclerViewSkeletonScreen.Builder routeBuilder = Skeleton.bind(routeList);
        routeBuilder.adapter(blueAdapter);
        routeBuilder.shimmer(true);
        routeBuilder.frozen(false);
        // Draws four shimmering copies of the route item layout, cycling every 5000 ms, with the
        // real adapter kept behind them until hide is called.
        routeBuilder.count(4);
        routeBuilder.duration(5000);
        routeBuilder.color(R.color.alpha_1);
        routeBuilder.load(R.layout.item_fragment_home_route);
        routeBannerHelper = routeBuilder.show();

        blueAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                Intent simpleArticleDetailIntent = new Intent(getActivity(), SimpleArticleDetailActivity.class);
                // Reads from routeRecords, the list blueAdapter was built over, so position and
                // record line up.
                simpleArticleDetailIntent.putExtra("id", routeRecords.get(position).getTargetId());
                simpleArticleDetailIntent.putExtra("type", "12");
                startActivity(simpleArticleDetailIntent);
            }
        });

        // Requests the route tag list rather than route records; the records request is issued
        // once the tags return.
        homePresenter.getHomeTagsList("12");
    }

    /**
     * A horizontal strip over activityList. The answer to getActivityList reaches
     * showActivityListResult, which appends to the list and refreshes this adapter.
     */
    private void initActivityList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        calendarList.setLayoutManager(layoutManager);
        activityAdapter = new CalendarAdapter(getActivity(), activityList);
        calendarList.setAdapter(activityAdapter);
        homePresenter.getActivityList();

        activityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                // This screen takes the key "ID" in upper case, unlike the "id" used by the
                // article detail.
                intent.putExtra("ID", activityList.get(position).getId());
                startActivity(intent);
            }
        });

    }

    /**
     * Sets up the scenic grid and then the hot-spot carousel. A single type-3 request feeds both
     * through loadHotSpotRecords.
     */
    private void initScenicList() {
        final MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(2, 1);
        gridLayoutManager.setScrollEnabled(false);
        scenicSpotList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 3 dp on the left and right and 8 dp below each item; no top gap.
                outRect.set(ScreenUtil.dip2px(hostActivity, 3), 0, ScreenUtil.dip2px(hostActivity, 3), ScreenUtil.dip2px(hostActivity, 8));
            }
        });

        scenicSpotList.setLayoutManager(gridLayoutManager);
        hotSpotAdapter = new AttractionAdapter(hotSpotRecords, getActivity());
        scenicSpotList.setAdapter(hotSpotAdapter);

        hotSpotAdapter.setOnItemClickListener((holder, position) -> {
            Intent intent = new Intent(getActivity(), ScenicSpotDetailActivity.class);
            intent.putExtra("id", hotSpotRecords.get(position).getTargetId());
            startActivity(intent);
        });
        homePresenter.getHomeResource("3", "", "1");

        // The carousel adapter is built over bannerRecords, which loadHotSpotRecords fills from
        // the same answer as the grid.
        initHotSpotBanner();
    }

    private void initHotSpotBanner() {
        hotSpotBanner.setBackgroundResource(R.color.transparent);//背景 透明
        // Auto-looping is off, so the page changes only when the user swipes or setCurrentItem is
        // called.
        hotSpotBanner.isAutoLoop(false);
        // The side margin scales with screen width against a 375-unit reference: on a 1080 px wide
        // screen it is 1080 × 116 / 375 = 334.08 px. It is converted to dp before being passed,
        // and 17 and 0.88 are passed as they stand.
        float pageMargin = ScreenUtil.getScreenWidth(getContext()) * 116.0f / 375.0f;
        hotSpotBannerAdapter = new HotSpotBannerAdapter(bannerRecords);
        hotSpotBanner.setBannerGalleryEffect(DisplayUtil.px2dip(getContext(), pageMargin), 17, 0.88f);
        hotSpotBanner.setAdapter(hotSpotBannerAdapter).setIndicator(new RectangleIndicator(getActivity()));
        hotSpotBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        hotSpotBanner.start();
        hotSpotBannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Intent intent = new Intent(getActivity(), ScenicSpotDetailActivity.class);
                // data is cast to a record because the carousel adapter was built over
                // bannerRecords.
                intent.putExtra("id", ((RecommendBean.DataBean.RecordsBean) data).getTargetId());
                startActivity(intent);
            }
        });
        hotSpotBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the shadow flag to the newly selected page, then redraws every item so the
                // old page loses its shadow.
                setShadowIndex(position);
                hotSpotBannerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets up the find grid behind an eight-item skeleton with a 3000 ms shimmer and requests the
     * type-10 records. Taps on items go to this fragment's CommonViewHolder onClick, which
     * initEvent registers.
     */
    private void initFindList() {
        final MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(2, 1);
        gridLayoutManager.setScrollEnabled(false);
        findList.addItemDecoration(new SpacingDecoration(getActivity(), 5));
        findList.setLayoutManager(gridLayoutManager);
        scenicSpotList.setItemAnimator(null);
        findAdapter = new HomeFindAdapter(getActivity(), findRecords);
        findList.setAdapter(findAdapter);

        // loading placeholder for the find list, hidden once data arrives
        RecyclerViewSkeletonScreen.Builder findBuilder = Skeleton.bind(findList);
        findBuilder.adapter(findAdapter);
        findBuilder.frozen(false);
        findBuilder.duration(3000);
        findBuilder.count(8);
        findBuilder.color(R.color.alpha_1);
        findBuilder.load(R.layout.item_fragment_home_find);
        findBannerHelper = findBuilder.show();

        homePresenter.getHomeResource("10", "", "");
    }

    /**
     * Builds one page per food tag from foodClassList. Swiping is turned off, so only tag taps and
     * setFoodPagerItem change the page. Up to two pages on each side are kept alive.
     */
    private void initFoodPager() {
        final VideoPagerAdapter adapter = new VideoPagerAdapter(getChildFragmentManager(), foodClassList);
        foodPager.setScrollble(false);
        foodPager.setAdapter(adapter);
        foodPager.setOffscreenPageLimit(2);

        foodPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the pager to the selected page, then marks the matching tag so the strip
                // follows the pager.
                foodPager.resetHeight(position);
                selectFoodClassItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * A horizontal tag strip with 10 dp after each tag. A tap selects the tag and moves the pager
     * to the same index; the tags come from the type-7 request handled in showClassResult.
     */
    private void initFoodClassList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        foodClassView.setLayoutManager(layoutManager);
        foodClassView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, ScreenUtil.dip2px(hostActivity, 10), 0);
            }
        });
        foodClassAdapter = new TagAdapter(getActivity(), R.layout.item_food_class_new, foodClassList);
        foodClassView.setAdapter(foodClassAdapter);
        foodClassAdapter.setOnItemClickListener((holder, position) -> {
            selectFoodClassItem(position);
            setFoodPagerItem(position);
        });
        homePresenter.getHomeTagsList("7");
    }

    /**
     * Gives the chosen tag status 1 and every other tag status 0, then redraws the strip. For four
     * tags and position 2, the statuses become 0,0,1,0. position must be inside foodClassList.
     */
    private void selectFoodClassItem(int position) {
        foodClassList.get(position).setStatus(1);
        for (int i = 0; i < foodClassList.size(); i++) {
            if (i != position) {
                foodClassList.get(i).setStatus(0);
            }
        }
        foodClassAdapter.notifyDataSetChanged();
    }

    /**
     * Must run before initView, because the adapters created there keep references to these list
     * objects.
     */
    @Override
    public void initData() {
        findRecords = new ArrayList<>();
        blueRecords2 = new ArrayList<>();
        routeRecords = new ArrayList<>();
        bannerRecords = new ArrayList<>();
        hotSpotRecords = new ArrayList<>();
        blueRecords = new ArrayList<>();
        activityList = new ArrayList<>();
        foodClassList = new ArrayList<>();
        articleClassList = new ArrayList<>();
    }


    /**
     * Runs after initView, since findAdapter and refreshLayout are first assigned there.
     */
    @Override
    public void initEvent() {
        rootView.findViewById(R.id.tvSearch).setOnClickListener(this);
        rootView.findViewById(R.id.tvSeeAllFood).setOnClickListener(this);
        rootView.findViewById(R.id.tvSeeAllBlue).setOnClickListener(this);
        rootView.findViewById(R.id.tvSeeAllArea).setOnClickListener(this);
        rootView.findViewById(R.id.tvSeeAllActice).setOnClickListener(this);
        rootView.findViewById(R.id.weather_click_l).setOnClickListener(this);
        rootView.findViewById(R.id.tv_boutique).setOnClickListener(this);

        findAdapter.setOnItemClickListener(this);

        // The refresh listener closes the pull header after a 2000 ms delay.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(2000);
        });
    }

    @Override
    public void initView() {
        newBanner = rootView.findViewById(R.id.new_banner);
        topBanner = rootView.findViewById(R.id.top_banner);
        qrScanView = rootView.findViewById(R.id.imageView40);
        titleFirstLine = rootView.findViewById(R.id.textView128);
        titleSpacedText = rootView.findViewById(R.id.textView122);
        scenicSpotList = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        hotSpotBanner = rootView.findViewById(R.id.hot_spot_banner);
        topMenuView = rootView.findViewById(R.id.top_menu_rl);
        findList = rootView.findViewById(R.id.home_find_pingView);
        blueList = rootView.findViewById(R.id.blueRecyclerView);
        routeList = rootView.findViewById(R.id.routeRecyclerView);
        calendarList = rootView.findViewById(R.id.calendarRecyclerView);
        foodPager = rootView.findViewById(R.id.pager_food);
        rfNewImage = rootView.findViewById(R.id.rf_new);
        foodClassView = rootView.findViewById(R.id.foodClassRv);

        weatherIcon = rootView.findViewById(R.id.imageView43);
        temperatureText = rootView.findViewById(R.id.textView129);
        // Halves the drag distance, rebounds in 300 ms and puts the layout in pure scroll mode.
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(true);
        // Registers each banner as a lifecycle observer of this fragment.
        newBanner.addBannerLifecycleObserver(this);
        topBanner.addBannerLifecycleObserver(this);
        hotSpotBanner.addBannerLifecycleObserver(this);

        // The home presenter has to exist first, because initActivityList, initScenicList,
        // initBlueList, initRouteList, initFoodClassList and initFindList all send requests
        // through it.
        initHomePresenter();
        loadWeather();
        initTopMenu();
        loadMarqueeConfig();
        initActivityList();
        initScenicList();
        initBlueList();
        initRouteList();
        initFoodClassList();
        initFindList();

        // Posting waits until the image has been laid out, so getHeight returns the measured
        // value; a 200 px tall image becomes 170 px wide.
        rfNewImage.post(new Runnable() {
            @Override
            public void run() {
                int height = rfNewImage.getHeight();
                ViewGroup.LayoutParams params = rfNewImage.getLayoutParams();
                params.width = (int) (height * 0.85f);
                params.height = height;
                rfNewImage.setLayoutParams(params);
            }
        });
    }

    /**
     * The order here matters: the record lists are created, then the views and adapters, then the
     * listeners that refer to those adapters. The loading gate comes before all of them, because
     * the presenters started in initView may call showLoding at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        inflateLayout(R.layout.fragment_home);
        permissionPresenter = new PermissionPresenter(this);
        // Asks for the location permission up front; if it is granted, hasAllPermission calls
        // requestLocation.
        permissionPresenter.getPermission(this.getActivity(), PermissionType.LOCATION);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStatusBarFontIconDark(false);
        }
        loadingManager = LoadGate.create();
        initData();
        initView();
        initEvent();
        return rootView;
    }

    /**
     * Maps each header view id to its screen. An id not listed leaves intent null, so nothing is
     * started.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tvSearch:
                intent = new Intent(getActivity(), SearchActivity.class);
                break;
            case R.id.tvSeeAllFood:
                intent = new Intent(getActivity(), FoodRecommendActivity.class);
                break;
            case R.id.tvSeeAllBlue:
                intent = new Intent(getActivity(), BlueTearRegionActivity.class);
                break;
            case R.id.tvSeeAllArea:
                intent = new Intent(getActivity(), NetworkFamousActivity.class);
                break;
            case R.id.tvSeeAllActice:
                intent = new Intent(getActivity(), ActiceCalendarActivity.class);
                break;
            case R.id.weather_click_l:
                intent = new Intent(getActivity(), WeatherDetailActivity.class);
                break;
            case R.id.tv_boutique:
                intent = new Intent(getActivity(), BoutiqueRouteActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) startActivity(intent);
    }

    /**
     * The record's target type string picks the detail screen. Each screen gets the target id
     * under the key it expects ("id" or "ID"). Types 5 to 8 also pass the type itself, and type 10
     * passes the id as a String. An unknown type opens nothing.
     */
    @Override
    public void onClick(CommonViewHolder holder, int position) {
        Intent intent = null;
        switch (findRecords.get(position).getTargetType()) {
            case "0":
                intent = new Intent(getActivity(), AreaDetailActivity.class);
                intent.putExtra("id", findRecords.get(position).getTargetId());
                startActivity(intent);
                break;
            case "1":
                intent = new Intent(getActivity(), ScenicSpotDetailActivity.class);
                intent.putExtra("id", findRecords.get(position).getTargetId());
                startActivity(intent);
                break;
            case "2":
                intent = new Intent(getActivity(), FoodDetailActivity.class);
                intent.putExtra("ID", findRecords.get(position).getTargetId());
                startActivity(intent);
                break;
            case "3":
                intent = new Intent(getActivity(), HotelDetailActivity.class);
                intent.putExtra("ID", findRecords.get(position).getTargetId());
                startActivity(intent);
                break;
            case "4":
                intent = new Intent(getActivity(), ShopDetailActivity.class);
                intent.putExtra("ID", findRecords.get(position).getTargetId());
                startActivity(intent);
                break;
            case "5":
                intent = new Intent(getActivity(), StrategyDetailActivity.class);
                intent.putExtra("id", findRecords.get(position).getTargetId());
                intent.putExtra("type", findRecords.get(position).getTargetType());
                startActivity(intent);
                break;
            case "6":
                intent = new Intent(getActivity(), StrategyDetailActivity.class);
                intent.putExtra("id", findRecords.get(position).getTargetId());
                intent.putExtra("type", findRecords.get(position).getTargetType());
                startActivity(intent);
                break;
            case "7":
                intent = new Intent(getActivity(), DelicacyDetailActivity.class);
                intent.putExtra("id", findRecords.get(position).getTargetId());
                intent.putExtra("type", findRecords.get(position).getTargetType());
                startActivity(intent);
                break;
            case "8":
                intent = new Intent(getActivity(), DelicacyDetailActivity.class);
                intent.putExtra("id", findRecords.get(position).getTargetId());
                intent.putExtra("type", findRecords.get(position).getTargetType());
                startActivity(intent);
                break;
            case "9":
                intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("id", findRecords.get(position).getTargetId());
                startActivity(intent);
                break;
            case "10":
                intent = new Intent(getActivity(), LiveDetailActivity.class);
                intent.putExtra("id", String.valueOf(findRecords.get(position).getTargetId()));
                startActivity(intent);
                break;
            default:
                break;
        }
        // Even when nothing was opened, the record's view count goes up locally, for example from
        // 41 to 42. The item is then rebound with the "update" payload instead of a full redraw.
        if (DisplayUtil.notEmpty(findRecords)) {
            int views = findRecords.get(position).getViews() + 1;
            findRecords.get(position).setViews(views);
            findAdapter.notifyItemChanged(position, "update");
        }
    }


    /**
     * Empties each record list and then nulls it, so the loaders, which return on null, ignore
     * replies that arrive after destruction. It then detaches any presenter that was created and,
     * when the application supplies a RefWatcher, asks it to watch this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        blueRecords2.clear();
        blueRecords.clear();
        routeRecords.clear();
        bannerRecords.clear();
        hotSpotRecords.clear();
        activityList.clear();
        findRecords.clear();

        findRecords = null;
        bannerRecords = null;
        hotSpotRecords = null;
        blueRecords = null;
        routeRecords = null;
        activityList = null;
        blueRecords2 = null;

        if (homePresenter != null) homePresenter.detachView();
        if (articlePresenter != null) articlePresenter.detachView();
        if (weatherPresenter != null) weatherPresenter.detachView();
        if (marqueePresenter != null) marqueePresenter.detachView();

        RefWatcher helper = DalleVanApplication.getHelper(getActivity());
        if (helper != null) {
            helper.watch(this);
        }
    }

    /**
     * Reapplies the light status-bar icons each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setStatusBarFontIconDark(false);
            }
        }
    }

    /**
     * Closes the dialog that startLocation opened.
     */
    public void endLocation(TencentLocation tencentLocation) {
        DialogUtil.hideLoading();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        endLocation(tencentLocation);
        // A failed fix keeps the coordinates saved before.
        if (i != TencentLocation.ERROR_OK) return;
        try {
            latitude = tencentLocation.getLatitude();
            longitude = tencentLocation.getLongitude();
            // Stores the coordinates as strings under "Lat" and "Lng". Any exception is printed,
            // and the fields keep whatever was assigned before it was thrown.
            ConfigManager.getInstance(getActivity()).putString("Lat", TypeConvertUtil.doubleToString(latitude));
            ConfigManager.getInstance(getActivity()).putString("Lng", TypeConvertUtil.doubleToString(longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Appends to the activities already shown instead of replacing them; a null or empty answer
     * changes nothing.
     */
    @Override
    public void showActivityListResult(List<ActivityBean> list) {
        if (DisplayUtil.isEmpty(list)) return;
        activityList.addAll(list);
        activityAdapter.notifyDataSetChanged();
    }

    @Override
    public void showArticleClassResult(List<ArticleClassBean> results) {

    }

    @Override
    public void showArticleResult(List<ArticleBean> results) {

    }

    @Override
    public void showArticleInfo(ArticleBean articleBean) {

    }

    /**
     * Handles tag lists by type: 12 refreshes the route tags and fetches routes for the first tag,
     * and 7 refreshes the food tags, builds the pager and selects the first tag. An empty answer,
     * or a list already nulled, is ignored.
     */
    @Override
    public void showClassResult(CommonResultListBean<ArticleClassBean> result, int type) {
        if (DisplayUtil.isEmpty(result)) return;
        switch (type) {
            case 12:
                if (result.getData().size() > 0 && articleClassList != null) {
                    articleClassList.clear();
                    articleClassList.addAll(result.getData());
                    loadRouteRecordsByClass(0);
                }
                break;
            case 7:
                if (result.getData().size() > 0 && foodClassList != null) {
                    foodClassList.clear();
                    foodClassList.addAll(result.getData());
                    // The pager is built only after foodClassList holds the tags, so it gets one
                    // page per tag before setFoodPagerItem moves to page 0.
                    initFoodPager();
                    selectFoodClassItem(0);
                    setFoodPagerItem(0);
                }
                break;
        }
    }

    /**
     * Passing true animates the move to the page.
     */
    private void setFoodPagerItem(int position) {
        foodPager.setCurrentItem(position, true);
    }

    public void setObjectForPosition(View view, int position) {
        foodPager.setObjectForPosition(view, position);
    }

    /**
     * Routes the raw JSON answer by its request type to the loader that owns that section. An
     * empty string is dropped, and so is any type not listed.
     */
    @Override
    public void showHomeResult(String o, String type) {
        if (TextUtils.isEmpty(o)) return;
        Logger.i("HomeFragment", type + "::::" + o);
        switch (type) {
            case "3":
                loadHotSpotRecords(o);
                break;
            case "12":
                loadRouteRecords(o);
                break;
            case "9":
                loadRecommendRecords(o);
                break;
            case "10":
                loadFindRecords(o);
                break;
            case "13":
                loadBlueRecords(o);
                break;
            default:
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the scan view can handle the answer to any request it started.
        qrScanView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载碧海银滩数据
     */
    private void loadBlueRecords(String jsonString) {
        // A null list means onDestroy has run, so the reply is discarded.
        if (blueRecords2 == null) return;
        blueRecords2.clear();
        blueRecords2.addAll(homePresenter.getRecordsBean(jsonString));
        blueAdapter2.notifyDataSetChanged();
    }

    /**
     * 加载发现轮播图数据
     */
    private void loadFindRecords(String jsonString) {
        if (findRecords == null) return;
        findRecords.clear();
        findRecords.addAll(homePresenter.getRecordsBean(jsonString));
        // The skeleton is removed before the adapter is notified, so the real items replace the
        // placeholders.
        findBannerHelper.hide();
        findAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces blueRecords with the records from a type-9 answer.
     */
    private void loadRecommendRecords(String recommendStr) {
        if (blueRecords == null) return;
        blueRecords.clear();
        blueRecords.addAll(homePresenter.getRecordsBean(recommendStr));
        articleClassAdapter.notifyDataSetChanged();
    }

    /**
     * 加载热门景点数据
     */
    private void loadHotSpotRecords(String jsonString) {
        // Both lists are emptied first, so an answer with fewer than six records leaves the
        // carousel and the grid empty.
        if (bannerRecords == null || hotSpotRecords == null) return;
        bannerRecords.clear();
        hotSpotRecords.clear();
        List<RecommendBean.DataBean.RecordsBean> records = homePresenter.getRecordsBean(jsonString);

        // Splits one answer across two sections. With 12 records, items 0–5 fill the carousel and
        // 6–9 fill the grid, and the last two are not shown. With 8 records, only the carousel is
        // filled; with 5, neither is.
        if (records.size() >= 6) {
            setShadowIndex(1);
            List<RecommendBean.DataBean.RecordsBean> recordsList = records.subList(0, 6);
            bannerRecords.addAll(recordsList);
            hotSpotBannerAdapter.notifyDataSetChanged();
            // The carousel opens on its second card, the same index passed to setShadowIndex.
            hotSpotBanner.setCurrentItem(1, true);
        }
        if (records.size() >= 10) {
            List<RecommendBean.DataBean.RecordsBean> spotRecords = records.subList(6, 10);
            hotSpotRecords.addAll(spotRecords);
            hotSpotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载品质路线数据
     */
    private void loadRouteRecords(String s) {
        if (routeRecords == null) return;
        routeRecords.clear();
        routeRecords.addAll(homePresenter.getRecordsBean(s));
        // Hides the route skeleton before refreshing the adapter with real records.
        routeBannerHelper.hide();
        blueAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the chosen tag's id and tag type as strings; a tag with id 5 and tag type 2 gives
     * getHomeResource("12", "5", "2"). The answer reaches loadRouteRecords.
     */
    private void loadRouteRecordsByClass(int position) {
        selectedClass = articleClassList.get(position);
        String classId = TypeConvertUtil.intToString(selectedClass.getId());
        String tagType = TypeConvertUtil.intToString(selectedClass.getTagType());
        homePresenter.getHomeResource("12", classId, tagType);
    }

    /**
     * The bean title is split on the full-width comma: "A，B" puts "A" on the first line and "B" on
     * the spaced line with spacing 13. The carousel images come from a fixed list of three
     * addresses, not from the bean.
     */
    @Override
    public void showHomeTopResult(HomeTopBean bean) {
        if (DisplayUtil.isEmpty(bean)) return;

        String title = bean.getTitle();
        String[] s = title.split("，");
        titleFirstLine.setText(s[0]);
        titleSpacedText.setText(s[1]);
        titleSpacedText.setSpacing(13);
        List<String> urls = new ArrayList<>();
        urls.add("https://cdn.example/images/20201211/a5067616b7494bbaa2bfbb604b92062d.png");
        urls.add("https://cdn.example/images/20201211/c3799f87d9b74fc39b2bad7922393ab0.png");
        urls.add("https://cdn.example/images/20201211/a1af5cd752bd4e8b8f0b595bac9958b2.png");
        showTopBanner(urls);
    }

    /**
     * Every showLoding adds one to the gate's count, and the dialog is shown again each time.
     */
    @Override
    public void showLoding(String message) {
        DialogUtil.showLoading(getActivity());
        loadingManager.acquire();
    }

    /**
     * The dialog closes only once the gate stops reporting busy. With two loads running, the first
     * hideLoding leaves it open and the second closes it.
     */
    @Override
    public void hideLoding() {
        loadingManager.release();
        if (loadingManager.isBusy()) return;
        DialogUtil.hideLoading();
    }

    @Override
    public void showToast(String msg, int duration) {
        ToastUtils.show(msg);
    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Opens the loading dialog with its locating message; endLocation closes it when a fix or a
     * failure arrives.
     */
    public void startLocation() {
        DialogUtil.showLoading(getActivity(), "定位中...");

    }

    /**
     * Builds the fixed ten-item menu. Taps pass the tapped Item to openTopMenuItem, which picks
     * its action by icon id, so changing the order of items does not change where a tap leads.
     */
    private void initTopMenu() {
        final MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(5, 1);
        gridLayoutManager.setScrollEnabled(false);
        topMenuView.setLayoutManager(gridLayoutManager);

        topMenuView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 15 dp below each menu cell and no other spacing.
                outRect.set(0, 0, 0, ScreenUtil.dip2px(hostActivity, 15));
            }

        });
        List<Item> items = new ArrayList<>();
        items.add(new Item(R.mipmap.icon_zhjq, "智慧景区"));
        items.add(new Item(R.mipmap.icon_zb, "直播"));
        items.add(new Item(R.mipmap.btn_jqdl, "智慧导览"));
        items.add(new Item(R.mipmap.icon_mp, "门票"));
        items.add(new Item(R.mipmap.btn_jplx, "精品路线"));
        items.add(new Item(R.mipmap.icon_tcc, "停车场"));
        items.add(new Item(R.mipmap.icon_xisj, "洗手间"));
        items.add(new Item(R.mipmap.icon_sxb, "识虾蟹"));
        items.add(new Item(R.mipmap.icon_tbz, "臺胞服務"));
        items.add(new Item(R.mipmap.icon_qb, "全部"));

        BaseRecyclerAdapter<Item> topMenuAdapter = new HomeTopAdapter(items, getContext());
        topMenuView.setAdapter(topMenuAdapter);
        topMenuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                openTopMenuItem(items.get(position));
            }
        });

    }

    /**
     * Picks the action by the item's image resource id. Some entries open web pages through
     * createIntent with an empty title, and others start native screens. icon_qb switches
     * MainActivity to its service tab. icon_sxb asks for the image permission, and once it is
     * granted hasAllPermission launches the camera screen. An id with no case does nothing.
     */
    private void openTopMenuItem(Item item) {
        Intent intent;
        switch (item.getImgid()) {
            case R.mipmap.icon_tbz:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.example/taibao/client/#/GuidePage");
                startActivity(intent);
                break;
            case R.mipmap.icon_tcc:
                intent = new Intent(getActivity(), FindParkingLotActivity.class);
                startActivity(intent);
                break;
            case R.mipmap.icon_zhjq:
                intent = new Intent(getActivity(), ExAreaActivity.class);
                startActivity(intent);
                break;
            case R.mipmap.icon_zb:
                intent = new Intent(getActivity(), LiveThemeActivity.class);
                startActivity(intent);
                break;
            case R.mipmap.btn_jqdl:
                intent = new Intent(getActivity(), WisdomGuideListActivity.class);
                startActivity(intent);
                break;
            case R.mipmap.icon_mp:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.example/ticket/client/index");
                startActivity(intent);
                break;
            case R.mipmap.btn_jplx:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.example/jpxl/client");
                startActivity(intent);
                break;
            case R.mipmap.icon_qb:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showServiceTab();
                }
                break;
            case R.mipmap.icon_xisj:
                startActivity(new Intent(getActivity(), FindWcToiletActivity.class));
                break;
            case R.mipmap.icon_sxb:
                permissionPresenter.getPermission(this.getActivity(), PermissionType.CHOOSE_IMAGE);
                break;
        }
    }

    /**
     * Attaches the presenter before requesting, so showMarqueeResult receives the config list.
     */
    private void loadMarqueeConfig() {
        marqueePresenter = createMarqueePresenter();
        marqueePresenter.attachView(this);
        marqueePresenter.getMarqueeConfigList("1");
    }


    @Override
    public void showMarqueeResult(MarqueeBean bean) {
        // With no bean or no configs, the marquee banner is removed from the layout.
        if (bean == null || DisplayUtil.isEmpty(bean.getMarqueeConfigList())) {
            newBanner.setVisibility(View.GONE);
            return;
        }
        showMarqueeBanner(bean.getMarqueeConfigList());
    }

    private void showMarqueeBanner(List<MarqueeBean.MarqueeConfigListBean> list) {

        newBanner.setBackgroundResource(R.color.transparent);//背景 透明
        // Each marquee page stays up for 30000 ms before the banner loops on.
        newBanner.setLoopTime(30000);
        newBanner.isAutoLoop(true);
        newBanner.setAdapter(new MarqueeBannerAdapter(list)).setIndicator(new RectangleIndicator(getActivity()));
        newBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        newBanner.start();
        // Starts from the first page once the list holds at least one entry.
        if (DisplayUtil.notEmpty(list) && list.size() > 0) {
            newBanner.setCurrentItem(0, true);
        }
    }


    private void initHomePresenter() {
        homePresenter = createHomePresenter();
        homePresenter.attachView(this);
        // getHomeTop's answer fills the title and the header carousel through showHomeTopResult.
        homePresenter.getHomeTop();
    }

    private void showTopBanner(List<String> list) {

        topBanner.setBackgroundResource(R.color.transparent);//背景 透明
        // Moves to the next header image every 5000 ms; each image is loaded into its holder by
        // ImageLoader as the page is bound.
        topBanner.setLoopTime(5000);
        topBanner.isAutoLoop(true);
        BannerImageAdapter<String> adapter = new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                ImageLoader.loadImage(getActivity(), data, holder.imageView);
            }
        };
        topBanner.setAdapter(adapter).setIndicator(new RectangleIndicator(getActivity()));
        topBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        topBanner.start();
    }

    /**
     * Each presenter is created with a new model instance of its own.
     */
    private WeatherPresenter createWeatherPresenter() {
        return new WeatherPresenter(new WeatherModel());
    }

    private MarqueePresenter createMarqueePresenter() {
        return new MarqueePresenter(new MarqueeModel());
    }

    private HomePresenter createHomePresenter() {
        return new HomePresenter(new HomeModel());
    }

    @Override
    public void showWeatherResult(WeatherBean result) {
        if (result == null) return;
        // Looks up the white icon set by weather code. The temperature is formatted with the
        // degree sign, so "26" shows as "26℃".
        Integer icon = IconMatchUtil.init().get(IconMap.WHITE, result.getWeatherCode());
        weatherIcon.setImageResource(icon);
        temperatureText.setText(String.format("%s℃", result.getTemp()));
    }

    /**
     * Compares the permission array by reference against the two group constants, so the
     * PermissionType must return those exact arrays. The location group starts a location fix, and
     * the image group launches the camera screen with "crab".
     */
    @Override
    public void hasAllPermission(PermissionType permissionType) {
        permissionType.getPermission();
        String[] permissions = permissionType.getPermissions();
        if (permissions != null) {
            if (permissions == Permission.Group.LOCATION) {
                Log.d("HomeFragment", "hasAllPermission: LOCATION");
                requestLocation();
            }
            if (permissions == MyPermission.Group.CHOOSE_IMAGE) {
                ADCameraActivity.Launcher.launch(getActivity(), "crab");
            }

        }
    }

}

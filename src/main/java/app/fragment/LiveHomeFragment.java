/*
 * Shows a live-video home screen made of four parts: a horizontal row of theme classes; a pager of
 * live items with a header showing the current item's title, intro, audience and like count; a
 * horizontal ranking list that can be sorted two ways; and a vertical playback list. loadData
 * finds and wires the views, then starts the presenter requests. The presenter answers through the
 * LiveView and ArticlePraiseView callbacks, which fill the four lists in place and hide the
 * matching skeleton placeholders. Likes go through a second presenter guarded by praiseEnabled,
 * and a tap without a user routes through login and resumes on a LoginEvent with code 901. A
 * refresh broadcast receiver and EventBus are registered in onViewCreated and released in
 * onDestroyView, while lists and presenters are dropped in onDestroy.
 */
package app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.lifecycle.ViewModelProviders;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.PageBean;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.TypeConvertUtil;

import app.viewmodel.CounterViewModel;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for both LivePresenter and RealLivePresenter. Every callback below touches
 * views and skeletons set up in initView, so those callbacks expect loadData to have run first.
 */
public class LiveHomeFragment extends app.fragment.BaseLazyFragment implements com.dallevan.view.LiveView, com.dallevan.view.ArticlePraiseView<com.dallevan.bean.BlueTearBean> {
    /**
     * 视频列表
     */
    private List<com.dallevan.bean.LiveBean> themeList;
    /**
     * 点赞视频列表
     */
    private List<com.dallevan.bean.LiveBean> likeList;
    /**
     * 回放视频列表
     */
    private List<com.dallevan.bean.LiveBean> playbackList;
    /**
     * 回放视频recyclerview
     */
    private RecyclerView playbackRecycler;
    /**
     * 点赞视频recyclerview
     */
    private RecyclerView themeRecycler;
    /**
     * 点赞视频列表适配器
     */
    private app.adapter.ThemeRankingAdapter likeAdapter;
    /**
     * 当前视频点赞数
     */
    private int likeCount = 0;
    /**
     * 回放列表适配器
     */
    private app.adapter.ThemePlaybackAdapter playbackAdapter;
    /**
     * 日志TAG
     */
    private static final String TAG = LiveHomeFragment.class.getSimpleName();
    /**
     * 类别列表
     */
    private List<com.dallevan.bean.ArticleClassBean> classList;
    /**
     * 类别recyclerview
     */
    private RecyclerView classRecycler;
    /**
     * Placeholder over classRecycler until showLiveTheme answers. It is hidden on both empty and
     * non-empty results.
     */
    SkeletonScreen classSkeleton;
    /**
     * 类别适配器
     */
    private app.adapter.BaseRecyclerAdapter<com.dallevan.bean.ArticleClassBean> classAdapter;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 简介
     */
    private TextView introView;
    /**
     * 观看人数
     */
    private TextView audienceView;
    /**
     * 点赞人数
     */
    private TextView likeCountView;
    /**
     * 视频viewpager
     */
    private com.dallevan.ui.CustomViewPager viewPager;
    /**
     * 排序方式radiogroup
     */
    private RadioGroup tabGroup;
    /**
     * viewpager适配器
     */
    private app.adapter.LivePagerAdapter pagerAdapter;
    /**
     * 顶部占位
     */
    private View topSpaceView;
    /**
     * Obtained from the activity's ViewModel store, so the same CounterViewModel instance is
     * shared with anything else in that activity; each counter value becomes the top margin of
     * topSpaceView.
     */
    private CounterViewModel viewModel;
    /**
     * Exists only between onViewCreated and onDestroyView, matching the register and unregister
     * calls there.
     */
    private RefreshReceiver refreshReceiver;
    /**
     * Loads the pager, ranking, class and playback data; detached and nulled in onDestroy.
     */
    private com.dallevan.presenter.LivePresenter livePresenter;
    /**
     * Sends like requests only; its results come back through showPraiseResult or showerr.
     */
    private com.dallevan.presenter.RealLivePresenter realLivePresenter;
    /**
     * 是否可点赞，防止重复请求
     */
    private boolean praiseEnabled = true;
    /**
     * Covers the pager until showThemeResult gets a non-empty list; an empty result leaves it
     * showing.
     */
    private SkeletonScreen pagerSkeleton;
    private SkeletonScreen playbackSkeleton;
    /**
     * Shown again on every sort-tab change and hidden by showLikeResult.
     */
    private SkeletonScreen likeSkeleton;

    /**
     * Returns a fragment with an empty arguments Bundle; nothing here reads arguments back.
     */
    public static LiveHomeFragment newInstance() {
        LiveHomeFragment fragment = new LiveHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sets up the horizontal ranking list over likeList and opens LiveDetailActivity for the
     * tapped item.
     */
    private void initLikeList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        themeRecycler.setLayoutManager(linearLayoutManager);
        likeAdapter = new app.adapter.ThemeRankingAdapter(getActivity(), likeList);

        float screenWidth = ScreenUtil.getScreenWidth(this.hostActivity);
        // The row height is 39% of screen width; for example, 1080 px gives 421.2, truncated to
        // 421 px by the int cast below.
        float targetWidth = screenWidth * 39 / 100;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) themeRecycler.getLayoutParams();
        layoutParams.height = (int) targetWidth;
        themeRecycler.setLayoutParams(layoutParams);

        // Four shimmering placeholder rows stand in for the adapter until showLikeResult hides
        // them.
        RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(themeRecycler);
        builder.adapter(likeAdapter);
        builder.shimmer(true);
        builder.frozen(false);
        builder.duration(3000);
        builder.color(R.color.alpha_1);
        builder.count(4);
        builder.load(R.layout.skeleton_h_loading);
        likeSkeleton = builder.show();

        likeAdapter.setOnItemClickListener(new app.adapter.BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(app.adapter.CommonViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), com.dallevan.activity.LiveDetailActivity.class);
                // Reads from likeList by position, so the list must still match what the adapter
                // displayed when the tap happens.
                intent.putExtra("id", likeList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the horizontal class chooser over classList; tapping an item goes through
     * selectClass, which keeps exactly one status set to 1.
     */
    private void initClassList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        classRecycler.setLayoutManager(linearLayoutManager);
        classRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10 dp gap to the right of every item and no other offsets.
                outRect.set(0, 0, ScreenUtil.dip2px(hostActivity, 10.0F), 0);
            }
        });
        classAdapter = new app.adapter.BaseRecyclerAdapter<com.dallevan.bean.ArticleClassBean>(getActivity(), R.layout.item_class_choose, classList) {
            @Override
            public void setViewContent(app.adapter.CommonViewHolder holder, com.dallevan.bean.ArticleClassBean data) {
                RadioButton button = holder.getRootView().findViewById(R.id.ifc_rb);
                button.setBackgroundResource(R.drawable.btn_gray_to_blue);
                // An item shows as checked only when its status is 1, so the checked state comes
                // entirely from the data that selectClass sets.
                button.setChecked(data.getStatus() == 1);
                button.setText(data.getThemeName());
            }
        };
        RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(classRecycler);
        builder.adapter(classAdapter);
        builder.shimmer(false);
        builder.frozen(false);
        builder.count(3);
        builder.load(R.layout.item_class_choose);
        classSkeleton = builder.show();
        classAdapter.setOnItemClickListener((holder, position) -> selectClass(position));
    }

    /**
     * Prepares the live pager: tap opens the detail screen, each bound page view is registered
     * with the pager, and a page change rewrites the header fields.
     */
    private void initPager() {
        pagerAdapter = new app.adapter.LivePagerAdapter(0);
        viewPager.setScrollble(false);
        viewPager.setAdapter(pagerAdapter);
        // Starts at one offscreen page; showThemeResult later raises this to the list size.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageMargin(ScreenUtil.dip2px(getActivity(), 10.0F));
        ViewSkeletonScreen.Builder options = Skeleton.bind(viewPager);
        options.load(R.layout.skeleton_h_loading);
        pagerSkeleton = options.show();


        pagerAdapter.setListener(new app.adapter.LivePagerAdapter.LiveListener() {
            @Override
            public void onLiveClick(com.dallevan.bean.LiveBean bean) {
                Intent intent = new Intent(getActivity(), com.dallevan.activity.LiveDetailActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }

            @Override
            public void onItemBound(View view, int position) {
                // Forwards to bindPagerView so CustomViewPager can map this view to its position.
                bindPagerView(view, position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets likeCount from the selected item, so later praise results count up or
                // down from the number now shown.
                likeCount = themeList.get(position).getLikeCount();
                titleView.setText(themeList.get(position).getTitle());
                introView.setText(themeList.get(position).getIntro());
                audienceView.setText(String.valueOf(themeList.get(position).getAudience()));
                likeCountView.setText(String.valueOf(themeList.get(position).getLikeCount()));
                // Sets both header backgrounds to transparent, the same as showThemeResult does.
                titleView.setBackgroundResource(R.color.transparent);
                introView.setBackgroundResource(R.color.transparent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_choice_live;
    }

    /**
     * Order matters: views must be found and adapters attached before any presenter request
     * starts, because the result callbacks write into those views.
     */
    @Override
    public void loadData() {
        initView();
        initEvent();
        // requireNonNull throws if the fragment has no activity at this point.
        viewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(CounterViewModel.class);
        // Observing with the fragment as owner ties the subscription to the fragment's lifecycle.
        viewModel.getCounter().observe(this, this::setTopMargin);
        livePresenter = createLivePresenter();
        livePresenter.attachView(this);
        // Starts three independent requests: the default-ordered ranking, the theme classes, and
        // the playback list.
        livePresenter.getLiveListNew("0", "1");
        livePresenter.getLiveTheme();
        livePresenter.getPlayBackList();
        // Built after the list requests but before any like tap can reach it, since taps need the
        // views wired above.
        realLivePresenter = new com.dallevan.presenter.RealLivePresenter(new com.dallevan.model.ArticleModel());
        realLivePresenter.attachView(this);
    }

    private com.dallevan.presenter.LivePresenter createLivePresenter() {
        return new com.dallevan.presenter.LivePresenter(new com.dallevan.model.LiveModel());
    }

    /**
     * Sets up the vertical playback list; each tap opens VideoDetailActivity with the item's id
     * converted to int.
     */
    private void initPlaybackList() {
        com.dallevan.manager.SyLinearLayoutManager linearLayoutManager = new com.dallevan.manager.SyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Vertical scrolling is turned off on this manager through
        // setVerticalScrollEnabled(false).
        linearLayoutManager.setVerticalScrollEnabled(false);
        playbackRecycler.setLayoutManager(linearLayoutManager);
        playbackAdapter = new app.adapter.ThemePlaybackAdapter(playbackList, getActivity(), 1);
        // Six placeholder rows use the real item layout until showResult hides them.
        RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(playbackRecycler);
        builder.adapter(playbackAdapter);
        builder.shimmer(true);
        builder.frozen(false);
        builder.count(6);
        builder.duration(3000);
        builder.color(R.color.alpha_1);
        builder.load(R.layout.item_live_theme_playback);
        playbackSkeleton = builder.show();
        playbackAdapter.setOnItemClickListener(new app.adapter.BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(app.adapter.CommonViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), com.dallevan.activity.VideoDetailActivity.class);
                intent.putExtra("id", TypeConvertUtil.stringToInt(playbackList.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    /**
     * Creates the lists; they must exist before initView, because the adapters receive these same
     * list objects.
     */
    @Override
    public void prepareData() {
        initData();
    }

    /**
     * Pushes the observed counter value into topSpaceView's top margin; the view needs
     * ConstraintLayout parameters for the cast to work.
     */
    public void setTopMargin(int topMargin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topSpaceView.getLayoutParams();
        params.topMargin = topMargin;
        topSpaceView.setLayoutParams(params);
    }

    /**
     * Lets CustomViewPager record which view belongs to which position.
     */
    public void bindPagerView(View view, int position) {
        viewPager.setObjectForPosition(view, position);
    }

    @Override
    public void showArticleInfo(com.dallevan.bean.BlueTearBean bean) {

    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    /**
     * Marks one class as chosen and passes its live videos to the presenter. For example, with
     * three classes and position 1, statuses become 0, 1, 0.
     */
    private void selectClass(int position) {
        classList.get(position).setStatus(1);
        for (int i = 0; i < classList.size(); i++) {
            if (i != position) {
                classList.get(i).setStatus(0);
            }
        }
        classAdapter.notifyDataSetChanged();
        // Scrolls the class row so the chosen item is brought into view.
        classRecycler.smoothScrollToPosition(position);
        List<com.dallevan.bean.LiveBean> liveVideoVos = classList.get(position).getLiveVideoVos();
        // A class with a null or empty video list changes the selection but leaves the pager
        // content as it was.
        if (liveVideoVos != null && liveVideoVos.size() > 0) {
            livePresenter.showLives(liveVideoVos);
        }
    }

    /**
     * Each call replaces all four lists with new empty ones; adapters built earlier would keep the
     * old objects.
     */
    public void initData() {
        classList = new ArrayList<>();
        themeList = new ArrayList<>();
        likeList = new ArrayList<>();
        playbackList = new ArrayList<>();
    }

    /**
     * Wires the two navigation links and the sort tabs; it needs tabGroup, so it runs after
     * initView.
     */
    public void initEvent() {
        findView(R.id.textView48).setOnClickListener(
                v -> {
                    Intent intent = new Intent(getActivity(), com.dallevan.activity.RankingListActivity.class);
                    startActivity(intent);
                }
        );
        findView(R.id.textView50).setOnClickListener(
                v -> {
                    Intent intent = new Intent(getActivity(), com.dallevan.activity.LivePlayBackListActivity.class);
                    startActivity(intent);
                }
        );
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tab with id textView0 reloads the ranking list with the same arguments used
                // in loadData; any other checked id asks for the like-ordered list.
                if (checkedId == R.id.textView0) {
                    likeSkeleton.show();
                    livePresenter.getLiveListNew("0", "1");
                } else {
                    likeSkeleton.show();
                    livePresenter.getLiveListOrderByLike();
                }
            }
        });
    }

    /**
     * Finds the views first, because each init method below reads these fields.
     */
    public void initView() {
        viewPager = (com.dallevan.ui.CustomViewPager) findView(R.id.viewPager);
        titleView = (TextView) findView(R.id.textView44);
        introView = (TextView) findView(R.id.textView270);
        audienceView = (TextView) findView(R.id.textView46);
        likeCountView = (TextView) findView(R.id.textView271);
        likeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "likeCountView");
                // Liking needs a logged-in user and at least one live item; otherwise the tap goes
                // to login instead.
                if (com.dallevan.util.UserUtil.getInstance().hasUser() && themeList.size() > 0) {
                    if (praiseEnabled) {
                        // Cleared before the request so repeated taps send nothing until
                        // showPraiseResult or showerr sets it back to true.
                        praiseEnabled = false;
                        // Always targets the first item of themeList, whichever page is showing.
                        realLivePresenter.doCommentsPraise(themeList.get(0).getId(), "10");
                    }
                } else {
                    // 登录成功后通过该回调码继续点赞
                    com.dallevan.util.LoginCallBackUtil.getInstance().setLoginCallBackCode(901);
                    // The callback code stored above is checked again in loginEvent after login.
                    CommonUtil.toActivity(getActivity(), new Intent(getActivity(), com.dallevan.activity.LoginActivity.class));
                }
            }
        });
        topSpaceView = findView(R.id.v_top_space);
        tabGroup = (RadioGroup) findView(R.id.linearLayout3);
        classRecycler = (RecyclerView) findView(R.id.rl_class_live);
        themeRecycler = (RecyclerView) findView(R.id.recyclerView7);
        playbackRecycler = (RecyclerView) findView(R.id.recyclerView8);
        initClassList();
        initPager();
        initLikeList();
        initPlaybackList();
    }


    /**
     * Runs on the main thread. When the event carries code 901 and items exist, it sends the
     * pending like without checking praiseEnabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        if (event.getCode() == 901 && themeList != null && !themeList.isEmpty()) {
            realLivePresenter.doCommentsPraise(themeList.get(0).getId(), "10");
        }
        // The stored callback is removed for every login event, whatever its code.
        com.dallevan.util.LoginCallBackUtil.getInstance().removeLoginCallBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Empties and nulls the lists and detaches both presenters; RefreshReceiver's null check on
     * themeList covers calls made after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (classList != null) {
            classList.clear();
            classList = null;
        }
        if (themeList != null) {
            themeList.clear();
            themeList = null;
        }
        if (likeList != null) {
            likeList.clear();
            likeList = null;
        }
        if (playbackList != null) {
            playbackList.clear();
            playbackList = null;
        }
        if (livePresenter != null) {
            livePresenter.detachView();
            livePresenter = null;
        }
        if (realLivePresenter != null) {
            realLivePresenter.detachView();
            realLivePresenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver registered in onViewCreated on the same activity.
        getActivity().unregisterReceiver(refreshReceiver);
        refreshReceiver = null;
        // The isRegistered check keeps the unregister from running when the fragment is not
        // subscribed.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listens for the refresh action so the like count can follow changes made elsewhere.
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("dallevan.action.refresh");
        getActivity().registerReceiver(refreshReceiver, filter);
        // Guards against registering twice if the view is created again while the fragment is
        // still subscribed.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * Playback callback: an empty result hides the placeholder but keeps the previous items.
     */
    @Override
    public void showResult(List<com.dallevan.bean.LiveBean> resultList) {
        if (DisplayUtil.isEmpty(resultList)) {
            playbackSkeleton.hide();
            return;
        }
        // Clears and refills in place, so the list object given to playbackAdapter stays the one
        // that is updated.
        playbackList.clear();
        playbackList.addAll(resultList);
        playbackSkeleton.hide();
        playbackAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPageListResult(PageBean<com.dallevan.bean.LiveBean> resultList) {

    }

    @Override
    public void showerr(String errstr) {
        praiseEnabled = true;
        ToastUtils.show(errstr);
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(getActivity());
    }

    /**
     * Ranking callback: unlike showResult, an empty result still clears the list, so the row ends
     * up empty.
     */
    @Override
    public void showLikeResult(List<com.dallevan.bean.LiveBean> resultList) {
        likeList.clear();
        if (!DisplayUtil.isEmpty(resultList)) {
            likeList.addAll(resultList);
        }
        likeSkeleton.hide();
        likeAdapter.notifyDataSetChanged();
        // Returns the row to its start after a reload, for example when the sort tab changes.
        themeRecycler.smoothScrollToPosition(0);
    }

    /**
     * Appends without clearing, so a second call adds to the existing classes; a non-empty result
     * then selects the first class.
     */
    @Override
    public void showLiveTheme(List<com.dallevan.bean.ArticleClassBean> liveStatus) {
        if (DisplayUtil.isEmpty(liveStatus)) {
            classSkeleton.hide();
            return;
        }
        classList.addAll(liveStatus);
        classSkeleton.hide();
        selectClass(0);
    }

    /**
     * Pager callback: an empty result returns early, leaving the header, pager and skeleton
     * untouched.
     */
    @Override
    public void showThemeResult(List<com.dallevan.bean.LiveBean> resultList) {
        if (DisplayUtil.isEmpty(resultList)) {
            return;
        }
        themeList.clear();
        themeList.addAll(resultList);
        // The header shows the first item, matching the page that setCurrentItem(0) selects below.
        likeCount = themeList.get(0).getLikeCount();
        titleView.setText(themeList.get(0).getTitle());
        introView.setText(themeList.get(0).getIntro());
        audienceView.setText(String.valueOf(themeList.get(0).getAudience()));
        likeCountView.setText(String.valueOf(themeList.get(0).getLikeCount()));
        titleView.setBackgroundResource(R.color.transparent);
        introView.setBackgroundResource(R.color.transparent);
        // Rebuilds the pager contents from themeList one item at a time.
        pagerAdapter.clearLives();
        for (com.dallevan.bean.LiveBean bean : themeList) {
            pagerAdapter.addLive(bean);
        }
        pagerAdapter.notifyDataSetChanged();
        // Keeps as many offscreen pages as there are items; for example, five items keep up to
        // five pages on each side.
        viewPager.setOffscreenPageLimit(themeList.size());
        viewPager.setCurrentItem(0, true);
        pagerSkeleton.hide();
    }

    /**
     * A type of "1" takes one from the count, for example 12 to 11; any other type adds one, for
     * example 12 to 13. Either way, another like tap is allowed again.
     */
    @Override
    public void showPraiseResult(String type) {
        praiseEnabled = true;
        if ("1".equals(type)) {
            likeCount = likeCount - 1;
            likeCountView.setText(String.valueOf(likeCount));
        } else {
            likeCount = likeCount + 1;
            likeCountView.setText(String.valueOf(likeCount));
        }
        Log.d(TAG, "showPraiseResult: currentLikeCount " + likeCount);
    }

    @Override
    public void showArticleResult(List<com.dallevan.bean.BlueTearBean> blueTierNews) {

    }

    /**
     * Syncs the shown like count with a count sent in the refresh broadcast.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses contains rather than equals on the action string.
            if (intent.getAction().contains("dallevan.action.refresh")) {
                // A broadcast without "count" yields 0.
                int refreshCount = intent.getIntExtra("count", 0);
                String id = intent.getStringExtra("id");

                Log.d(TAG, "refreshCount = " + refreshCount + " id = " + id);

                if (null == themeList || themeList.isEmpty()) return;
                // Applies only when the broadcast id matches the first item's id; the count is
                // replaced, not adjusted.
                if (id.equals(themeList.get(0).getId())) {
                    likeCount = refreshCount;
                    likeCountView.setText(String.valueOf(likeCount));
                }
            }
        }
    }
}

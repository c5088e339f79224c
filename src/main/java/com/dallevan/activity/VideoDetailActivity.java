/*
 * Shows one video's detail screen: it plays the video, shows its title, intro, click count and
 * like count, and lists playback videos below in a paged list. onCreate reads the int extra "id",
 * builds the views and listeners, then creates the presenter and asks for that video's detail and
 * for page 1 of the list with page size "10". The presenter answers through showLiveInfoResult,
 * showPageListResult, showSubmitScoreResult and showerr. Tapping a list item asks for that item's
 * detail, and showDetail then loads the new URL into the player. Lifecycle callbacks are passed on
 * to the player.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.LiveBean;
import com.dallevan.bean.LiveDetailBean;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.PageBean;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.LiveModel;
import com.dallevan.presenter.LiveDetailPresenter;
import com.dallevan.util.UserUtil;
import com.dallevan.view.LiveDetailView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.adapter.VideoDetailAdapter;
import app.ui.imageloader.ImageLoader;
import app.ui.imageloader.TaskExecutor;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class  VideoDetailActivity extends AppBaseActivity implements LiveDetailView {

    @Override
    public int initLayout() {
        return R.layout.activity_video_detail;
    }

    public RecyclerView recyclerView;
    public VideoDetailAdapter adapter;
    public ExoUserPlayer player;
    public VideoPlayerView playerView;

    public TextView titleView, introView, clicksView, likesView;
    /**
     * True while no like request is pending. It is cleared just before isCommentsPraise is sent
     * and set again only in showSubmitScoreResult or showerr, so repeated taps send at most one
     * request at a time.
     */
    public boolean praisable = true;// 点赞

    public SkeletonScreen pageManager;
    public LiveDetailPresenter presenter;
    public LiveDetailBean detailBean;
    public String videoId = "";// 视频id
    public RefreshLayout refreshLayout;
    /**
     * pageNo is the last page requested. totalPage comes from the last non-empty page result. Both
     * start at 1, so load-more stops until the first result reports more pages.
     */
    public int pageNo = 1, totalPage = 1;
    /**
     * Local like count shown in likesView. showDetail reseeds it from the server and each like
     * result moves it by one.
     */
    public int likes = 0;// 点赞数

    public List<LiveBean> liveList;
    /**
     * Updated only in onConfigurationChanged, and read by the back arrow.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    public void initEvent() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In portrait the arrow always finishes. In landscape it finishes only when
                // player.onBackPressed() returns true; otherwise the player keeps the press.
                if (orientation == Configuration.ORIENTATION_PORTRAIT || player.onBackPressed()) {
                    getActivity().finish();
                }
            }
        });

        findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a detail has loaded. A logged-out user is sent to
                // LoginActivity instead, and loginEvent later sends the pending like.
                if (detailBean != null) {
                    if (UserUtil.getInstance().hasUser()) {
                        if (praisable) {
                            praisable = false;
                            presenter.isCommentsPraise("" + detailBean.getId(), "14");
                        }
                    } else {
                        CommonUtil.toActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only portrait and landscape change the field; any other value keeps the previous one.
        // The player hears of the change before super does.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        player.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().hide();
        // A missing extra yields 0, which is converted to a string and still requested.
        videoId = TypeConvertUtil.intToString(getIntent().getIntExtra("id", 0));
        // initData must run before initView, because initAdapter hands liveList to the adapter.
        // The presenter is created after the listeners, which is fine because they only use it
        // when they fire later.
        initData();
        initView();
        initEvent();
        presenter = new LiveDetailPresenter(new LiveModel());
        presenter.attachView(this);
        presenter.getLivePlayBackInfo(videoId);
        presenter.getPlayBackPageList(TypeConvertUtil.intToString(pageNo), "10");
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void initData() {
        liveList = new ArrayList<>();
    }

    public void initView() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        titleView = findViewById(R.id.textView279);
        introView = findViewById(R.id.textView280);
        clicksView = findViewById(R.id.tv1);
        likesView = findViewById(R.id.tv2);
        recyclerView = findViewById(R.id.recyclerView);
        playerView = findViewById(R.id.exo_play_context_id);
        playerView.setShowBack(false);
        initAdapter();

        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(false);
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshFooter(footer);
        // load the next page until the last one has been reached
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // With totalPage 3, successive pulls request pages 2 and 3, and a third pull ends
                // with no more data.
                if (pageNo < totalPage) {
                    pageNo++;
                    presenter.getPlayBackPageList(TypeConvertUtil.intToString(pageNo), "10");
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // The player must exist before onResume, onPause and onConfigurationChanged call into it.
        player = new VideoPlayerManager.Builder(0, playerView).create();
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    /**
     * 切换播放位置
     */
    public final List<LiveBean> markPlaying(List<LiveBean> irList, int pos) {
        // A null or empty input returns a new empty list, not the argument. Otherwise the same
        // list is changed in place: only index pos is marked playing, and a pos out of range
        // clears every flag.
        if (DisplayUtil.isEmpty(irList)) {
            return new ArrayList<>();
        }
        for (int i = 0; i < irList.size(); i++) {
            irList.get(i).setPlaying(i == pos);
        }
        return irList;
    }

    public final void initAdapter() {
        SyLinearLayoutManager syLinearLayoutManager = new SyLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        syLinearLayoutManager.setVerticalScrollEnabled(false);
        recyclerView.setLayoutManager(syLinearLayoutManager);
        adapter = new VideoDetailAdapter(getActivity(), liveList);
        recyclerView.setAdapter(adapter);
        // Shows three shimmering placeholder rows of item_video_detail until showPageListResult
        // calls pageManager.hide().
        RecyclerViewSkeletonScreen.Builder options = Skeleton.bind(recyclerView);
        options.adapter(adapter);
        options.shimmer(true);
        options.frozen(false);
        options.count(3);
        options.color(R.color.alpha_1);
        options.load(R.layout.item_video_detail);

        pageManager = options.show();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder itemHolder, int position) {
                // The playing flag moves to the tapped row and the whole list is redrawn. The
                // row's detail is requested, and its click count is raised locally by one and
                // rebound with the "update" payload. For example, clicks 7 shows 8 without a
                // server reply.
                markPlaying(liveList, position);
                adapter.notifyDataSetChanged();
                presenter.getLivePlayBackInfo(liveList.get(position).getId());
                liveList.get(position).setClicks(liveList.get(position).getClicks() + 1);
                adapter.notifyItemChanged(position, "update");
            }
        });
    }

    public final void showDetail(LiveDetailBean bean) {
        detailBean = bean;
        // A blank or missing URL hides the player view. Otherwise the current video is paused
        // before the new URI is set and started. Any exception is only printed, and the view is
        // still shown.
        if (StringUtil.isNotEmpty(bean.getVideoUrl(), true)) {
            try {
                player.onPause();
                player.setPlayUri(bean.getVideoUrl());
                player.startPlayer();
                ImageLoader.loadImage(mContext, bean.getCoverUrl(), playerView.getPreviewImage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            playerView.setVisibility(View.VISIBLE);
        } else {
            playerView.setVisibility(View.GONE);
        }
        titleView.setText(bean.getName());
        introView.setText(bean.getIntro());
        // Text backgrounds are set transparent once real content is filled in.
        titleView.setBackgroundResource(R.color.transparent);
        introView.setBackgroundResource(R.color.transparent);
        clicksView.setText(bean.getClicks() + "");
        // The like count is reset from the server on each detail load, replacing any local ±1
        // changes.
        likes = bean.getLikes();
        likesView.setText(String.valueOf(bean.getLikes()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // Retries the like only after a login with code 0, when a detail is loaded and no like
        // request is pending.
        if (event.getCode() == 0 && detailBean != null && praisable) {
            praisable = false;
            presenter.isCommentsPraise("" + detailBean.getId(), "14");
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player reports it did not consume the press.
        if (player.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // liveList is nulled here, which is why showPageListResult checks for null when a late
        // page arrives. The player is released before super, and the EventBus registration is
        // removed after it.
        TaskExecutor.getInstance().cancel("Thumbnail");
        liveList.clear();
        liveList = null;
        player.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    public void showPageListResult(PageBean<LiveBean> result) {
        // Called first so the footer's loading state ends whichever branch runs.
        refreshLayout.finishLoadMore();
        // An empty page, or one arriving after onDestroy, leaves liveList, pageNo and totalPage
        // unchanged.
        if (liveList == null || DisplayUtil.isEmpty(result) || DisplayUtil.isEmpty(result.getList())) {
            pageManager.hide();
            refreshLayout.setNoMoreData(true);
        } else {
            // totalPage is parsed from the result's string form and is updated only for non-empty
            // pages.
            totalPage = TypeConvertUtil.stringToInt(result.getTotalPage());
            // Page 1 replaces the list contents; later pages are appended.
            if (pageNo == 1) {
                liveList.clear();
            }
            liveList.addAll(result.getList());
            pageManager.hide();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLiveInfoResult(LiveDetailBean result) {
        if (DisplayUtil.isEmpty(result)) {
            return;
        }
        showDetail(result);
    }

    @Override
    public void showSubmitScoreResult(String result) {
        // Re-enables liking before the count is updated.
        praisable = true;
        // A result of "1" lowers the count and any other value raises it. For example, likes 5
        // becomes 4 on "1" and 6 otherwise. The prefix operators store the new value in likes
        // before it is shown.
        if ("1".equals(result)) {
            likesView.setText(String.valueOf(--likes));
        } else {
            likesView.setText(String.valueOf(++likes));
        }
    }

    @Override
    public void showLiveList(List<LiveBean> result) {

    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this, msg);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showerr(String msg) {
        // Resetting praisable lets a like be tried again after any reported error.
        praisable = true;
        ToastUtils.show(msg);
    }
}

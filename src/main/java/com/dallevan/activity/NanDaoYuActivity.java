/*
 * Shows one special topic as a header video with a name and intro, followed by a single page of up
 * to 100 articles whose like counts can be tapped. onCreate attaches two presenters, builds the
 * views, registers for EventBus login events and then asks for the topic info and the article
 * list. The presenters call back through showSpecialInfo, showArticleResult and showPraiseResult.
 * A like is sent only when the user is signed in. Otherwise the tapped article is kept in
 * currentArticle and loginEvent sends the like once login succeeds. The praiseEnabled flag allows
 * only one like request at a time.
 */
package com.dallevan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.SpecialBean;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.ArticleModel;
import com.dallevan.presenter.ArticlePresenter;
import com.dallevan.presenter.NanDaoPresenter;
import com.dallevan.util.UserUtil;
import com.dallevan.view.ArticlePraiseView;
import com.dallevan.view.NanDaoView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.ui.imageloader.ImageLoader;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class NanDaoYuActivity extends AppBaseActivity implements ArticlePraiseView<ArticleBean>, NanDaoView {

    private VideoPlayerView videoView;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView nameView;
    private TextView introView;

    /**
     * Both paging values are sent as strings. Only page "1" is ever requested, and load-more is
     * switched off in initView, so the list holds at most pageSize articles.
     */
    private String pageNo = "1";
    private String pageSize = "100";

    private ExoUserPlayer player;
    private List<ArticleBean> articles;
    private ArticleAdapter adapter;
    private NanDaoPresenter nanDaoPresenter;
    private ArticlePresenter articlePresenter;
    private SkeletonScreen skeletonScreen;
    private ArticleBean currentArticle;
    /**
     * Cleared when a like request is sent and set again in showPraiseResult. While it is false,
     * taps and login events send nothing and do not replace currentArticle.
     */
    private boolean praiseEnabled = true;

    // 1 = portrait, 2 = landscape
    private int orientation = 1;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only when the player's own back
        // handling returns true.
        if (player.onBackPressed()) {
            getActivity().finish();
        }
    }

    // 设置旋转后，横竖屏显示。
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A configuration that is neither portrait nor landscape leaves orientation at its last
        // value. The player is told about every change.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            orientation = 1;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)  {
            //横屏
            orientation = 2;
        }
        player.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_nan_dao_yu;
    }

    public void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        videoView = findViewById(R.id.exo_play_context_id);
        nameView = findViewById(R.id.textView279);
        introView = findViewById(R.id.textView280);
        videoView.setShowBack(false);
        //  上拉加载刷新部分配置。
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        // The refresh layout is used only for its overscroll bounce. Pull-to-refresh and load-more
        // are both turned off.
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // initRecycler runs after the player exists but needs articles to be set, so initData has
        // to run before initView.
        player = new VideoPlayerManager.Builder(0,
                videoView).create();
        initRecycler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().hide();
        nanDaoPresenter = new NanDaoPresenter();
        nanDaoPresenter.attachView(this);
        articlePresenter = new ArticlePresenter(new ArticleModel());
        articlePresenter.attachView(this);
        // Order matters here. initData creates the list that the adapter wraps, initView creates
        // the adapter, and initEvent attaches listeners to that adapter. The two requests go out
        // last, so their callbacks always find the views ready.
        initData();
        initView();
        initEvent();
        // The check prevents a second registration of the same subscriber. onDestroy unregisters
        // with the same kind of guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        nanDaoPresenter.getSpecialTopInfo();
        // The first argument "15" and the blank filters are passed through to the presenter
        // unchanged.
        articlePresenter.getArticleList(
                "15",
                "",
                pageNo,
                pageSize,
                "",
                "");
    }

    public void initData() {
        articles = new ArrayList<>();
    }

    public void initEvent() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In portrait the back icon closes the screen at once. In landscape the player
                // gets the press first, and the screen closes only if it returns true.
                if (orientation == 1) {
                    getActivity().finish();
                } else {
                    if (player.onBackPressed()) {
                        getActivity().finish();
                    }
                }
            }
        });
        adapter.setPraiseListener(new PraiseClickListener() {
            @Override
            public void onPraiseClick(final CommonViewHolder holder, final ArticleBean bean) {
                // The article is stored before the login check, unless a like request is still
                // pending, so that loginEvent can send this like after the user signs in.
                if (praiseEnabled) {
                    currentArticle = bean;
                }
                // When the user is signed out, the tap opens login and sends nothing. The like for
                // currentArticle is sent later by loginEvent.
                if (UserUtil.getInstance().hasUser()) {
                    if (praiseEnabled) {
                        praiseEnabled = false;
                        articlePresenter.doArticlePraise(bean.getId() + "", "13");
                    }
                } else {
                    CommonUtil.toActivity(getActivity(),
                            new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    public final void initRecycler() {
        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The list's layout manager has vertical scrolling turned off, so the list does not scroll
        // on its own.
        layoutManager.setVerticalScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(getActivity(), articles);
        recyclerView.setAdapter(adapter);
        // skeletonScreen covers the list until showArticleResult gets a result and calls
        // skeletonScreen.hide().
        RecyclerViewSkeletonScreen.Builder options = Skeleton.bind(recyclerView);
            options.adapter(adapter);
            options.shimmer(true);
            options.angle(20);
            options.color(R.color.alpha_1);
            options.duration(3500);
            // A single placeholder row drawn with the real item layout stands in for the list
            // while it loads.
            options.count(1);
            options.load(R.layout.item_nandao_show);
        skeletonScreen = options.show();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                CommonUtil.toActivity(getActivity(),
                        NanDaoYuDetailActivity.createIntent(getActivity(),articles.get(position).getId()));
            }
        });
    }

    public final void bindSpecialInfo(SpecialBean bean) {
        // The video view is shown only for a non-empty play URL. If setting the URL or loading the
        // preview fails, the error is printed and the view is still made visible.
        if (StringUtil.isNotEmpty(bean.getPlayUrl(), true)) {
            try {
                player.setPlayUri(bean.getPlayUrl());
                ImageLoader.loadImage(mContext, bean.getFaceBigPic(), videoView.getPreviewImage());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            videoView.setVisibility(View.VISIBLE);
        } else {
            videoView.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(bean.getName(), true)) {
            nameView.setText(bean.getName());
            // The background is cleared only when a name arrives, so an empty name keeps the
            // view's placeholder look. The intro below follows the same rule.
            nameView.setBackgroundResource(R.color.transparent);
        }
        if (StringUtil.isNotEmpty(bean.getIntro(), true)) {
            introView.setText(bean.getIntro());
            introView.setBackgroundResource(R.color.transparent);
        }

    }

    //登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // Only code 0 triggers the pending like. Any other code leaves currentArticle stored for a
        // later tap.
        if (event.getCode() == 0) {
            if (currentArticle != null) {
                if (praiseEnabled) {
                    praiseEnabled = false;
                    articlePresenter.doArticlePraise(currentArticle.getId() + "", "13");
                }
            }
        }
    }

    @Override
    public void showPraiseResult(String type) {
        praiseEnabled = true;
        for (int i=0; i<articles.size(); i++) {
            ArticleBean bean = articles.get(i);
            // Ids are compared as ints, so every row holding that article id is updated.
            if (bean.getId()==currentArticle.getId()) {
                // Type "1" lowers the count and any other type raises it. For example, likes 5
                // becomes 4 for "1" and 6 otherwise. The "update" payload sends the row through
                // setViewContentPayloads, which redraws only the like count.
                bean.setLikes("1".equals(type) ? bean.getLikes()-1 :bean.getLikes()+1);
                adapter.notifyItemChanged(i, "update");
            }
        }

    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoding(String msg) {
    }

    @Override
    public void hideLoding() {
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
    public void onDestroy() {
        // The player is released first. Then the list is cleared and nulled, which is the null
        // that showArticleResult checks.
        player.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        articles.clear();
        articles = null;
        nanDaoPresenter.detachView();
        articlePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showSpecialInfo(SpecialBean bean) {
        // An empty bean is ignored, so the header keeps its placeholder content.
        if (DisplayUtil.isEmpty(bean)) {
            return;
        }
        bindSpecialInfo(bean);
    }

    @Override
    public void showArticleInfo(ArticleBean bean) {

    }

    @Override
    public void showArticleResult(List<ArticleBean> articles) {
        // An empty result, or one arriving after onDestroy, hides the skeleton and keeps the
        // current list. The list is refilled in place because the adapter holds this same
        // reference.
        if (this.articles == null || DisplayUtil.isEmpty(articles)) {
            skeletonScreen.hide();
            return;
        }
       skeletonScreen.hide();
        this.articles.clear();
        this.articles.addAll(articles);
        adapter.notifyDataSetChanged();
    }


    public static class ArticleAdapter extends BaseRecyclerAdapter<ArticleBean> {

        private Context mContext;
        private PraiseClickListener praiseListener;

        public void setPraiseListener(PraiseClickListener praiseListener) {
            this.praiseListener = praiseListener;
        }

        public ArticleAdapter(Context context, List<ArticleBean> data) {
            super(context, R.layout.item_nandao_show, data);
            mContext = context;
        }

        @Override
        public void setViewContent(final CommonViewHolder holder, final ArticleBean item) {
            holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
            holder.setText3(R.id.tv1, item.getArticleName());
            holder.setText3(R.id.textView251, "" + item.getClicks());
            holder.setText3(R.id.textView252, item.getLikes() + "");
            holder.loadImage(mContext, R.id.image_view, item.getFaceSmallPic(), 4);
            // A new click listener is attached each time a row is bound, and it captures that
            // row's item. The tap is forwarded only after setPraiseListener has been called, which
            // initEvent does.
            holder.getView(R.id.textView252).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (praiseListener != null) {
                        praiseListener.onPraiseClick(holder, item);
                    }
                }
            });
        }

        @Override
        public void setViewContentPayloads(final CommonViewHolder holder, final ArticleBean item) {
            super.setViewContentPayloads(holder, item);
            // This runs for the partial update that showPraiseResult asks for, and it refreshes
            // only the like count text.
            holder.setText3(R.id.textView252, item.getLikes() + "");
        }
    }

    public interface PraiseClickListener {

        void onPraiseClick(CommonViewHolder holder, ArticleBean bean);

    }


}

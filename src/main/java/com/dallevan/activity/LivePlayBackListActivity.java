/*
 * Shows a paged list of playback items and opens a detail screen for the item tapped. onCreate
 * builds the views and a shared empty list, sets the refresh layout to footer load-more only, and
 * wraps the adapter in a skeleton placeholder. It then attaches the presenter and asks it for page
 * 1 with size "10". The presenter answers through showPageListResult, which fills the shared list
 * and hides the skeleton. Load-more raises currentPage before each request, and showerr lowers it
 * again on failure. onDestroy drops the list and detaches the presenter.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import app.adapter.PlaybackAdapter;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.LiveBean;
import com.dallevan.bean.PageBean;
import app.ui.imageloader.ConfigManager;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.LiveModel;
import com.dallevan.presenter.LivePresenter;
import com.dallevan.view.LiveView;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LivePlayBackListActivity extends AppBaseActivity implements LiveView {
    /**
     * 1-based number of the last page requested; load-more raises it before the request is sent,
     * so a failed request must roll it back.
     */
    public int currentPage = 1;
    /**
     * Starts at 1, so load-more reports no more data until a page response supplies the real
     * total.
     */
    public int totalPage = 1;
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    /**
     * The same list instance is handed to the adapter at construction, so clearing or appending
     * here followed by notifyDataSetChanged is what updates the rows; it is null after onDestroy.
     */
    public List<LiveBean> liveList;
    public PlaybackAdapter adapter;
    /**
     * Skeleton wrapper shown until the first page arrives or an empty page is reported.
     */
    public SkeletonScreen loadService;
    public LivePresenter presenter;

    @Override
    public int initLayout() {
        return R.layout.activity_live_play_back_list;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    public void initData() {
        liveList = new ArrayList<>();

    }

    /**
     * Must run after the adapter is created in onCreate; it is called last there, because adapter
     * is still null before that.
     */
    public void initEvent() {
        adapter.setOnItemClickListener((itemAdapter, position) -> {
            Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
            // position indexes liveList directly, which lines up with the rows because the adapter
            // shows this same list; the string id is converted to int for the extra.
            intent.putExtra("id", TypeConvertUtil.stringToInt(liveList.get(position).getId()));
            startActivity(intent);
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        String defaultSearch = ConfigManager.getInstance(DalleVanApplication.getInstance()).getString("LiveKeyWord");
        if (StringUtil.isNotEmpty(defaultSearch, true)) {
            getSearchViewToolBar().setSearchHintText(defaultSearch);
        }
        // Pull-down refresh is off, so new data comes only from the footer, which auto-triggers
        // when the list end is reached.
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and currentPage 2, currentPage becomes 3 and page "3" is
                // requested; on the next trigger 3 < 3 fails and the footer shows no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    presenter.getPlayBackPageList(TypeConvertUtil.intToString(currentPage), "10");
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        SyLinearLayoutManager gridLayoutManager = new SyLinearLayoutManager(this,
                1, false);
        gridLayoutManager.setVerticalScrollEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PlaybackAdapter(this, liveList);
        // Skeleton.bind shows four placeholder rows from item_live_playback in place of the real
        // adapter; hide() puts the real adapter back.
        RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(recyclerView);
        builder.adapter(adapter);
        builder.frozen(false);
        builder.duration(4000);
        builder.count(4);
        builder.color(R.color.alpha_1);
        builder.load(R.layout.item_live_playback);
        loadService = builder.show();
        presenter = new LivePresenter(new LiveModel());
        // Attached before the first request so the response has a view to call back into.
        presenter.attachView(this);
        presenter.getPlayBackPageList(TypeConvertUtil.intToString(currentPage), "10");
        initEvent();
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
    public void showerr(String errMsg) {
        // Undoes the increment made in onLoadMore so the next load-more asks for the same page
        // again; page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
        ToastUtils.show(errMsg);
    }

    @Override
    public void showResult(List<LiveBean> list) {
    }

    @Override
    public void showPageListResult(PageBean<LiveBean> pageList) {
        // An empty or missing page, or one arriving after onDestroy, returns early, leaving
        // totalPage and the current list as they were.
        if (liveList == null || DisplayUtil.isEmpty(pageList) || DisplayUtil.isEmpty(pageList.getList())) {
            refreshLayout.setNoMoreData(true);
            loadService.hide();
            return;
        }
        // Total page count arrives as a string and is parsed here; later load-more triggers
        // compare against it.
        totalPage = TypeConvertUtil.stringToInt(pageList.getTotalPage());
        // Page 1 replaces whatever the list held, and later pages are appended after it.
        if (currentPage == 1) {
            liveList.clear();
        }
        liveList.addAll(pageList.getList());
        loadService.hide();
        adapter.notifyDataSetChanged();
        // Ends the footer's loading state so the next scroll to the bottom can trigger load-more
        // again.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showThemeResult(List<LiveBean> list) {
    }

    @Override
    public void showLikeResult(List<LiveBean> list) {
    }

    @Override
    public void showLiveTheme(List<ArticleClassBean> list) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the list is null, which is what the guard in showPageListResult checks before
        // touching it.
        liveList.clear();
        liveList = null;
        presenter.detachView();
    }
}

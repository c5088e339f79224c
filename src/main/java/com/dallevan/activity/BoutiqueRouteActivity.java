/*
 * Shows a vertical list of boutique routes loaded once from BoutiqueRoutePresenter, with a
 * shimmering skeleton placeholder until a result arrives. onCreate builds routeList first, then
 * the views and an adapter built over that list, then the click handler, and only then attaches
 * the presenter and requests data. showListResult fills routeList in place and notifies the
 * adapter. Tapping a row opens SimpleArticleDetailActivity with the route ID and type "12";
 * pull-to-refresh is off, and load-more only marks that there is no more data.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.BoutiqueRouteBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.BoutiqueRouteModel;
import com.dallevan.presenter.BoutiqueRoutePresenter;
import com.dallevan.view.BoutiqueRouteView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.adapter.BoutiqueRouteAdapter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BoutiqueRouteActivity extends AppBaseActivity implements BoutiqueRouteView {
    /**
     * Skeleton overlay on the list; it is hidden as soon as any result arrives, whether empty or
     * not.
     */
    private SkeletonScreen listAdapterHelper;
    private StatusRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed to routeAdapter; created in initData, then cleared and set to null in onDestroy.
     */
    List<BoutiqueRouteBean.PageBean.ListBean> routeList;
    private BoutiqueRouteAdapter routeAdapter;
    private BoutiqueRoutePresenter routePresenter;

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_boutique_route;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because the adapter is constructed with routeList.
        initData();
        initView();
        initEvent();
        routePresenter = new BoutiqueRoutePresenter(new BoutiqueRouteModel());
        routePresenter.attachView(this);
        routePresenter.getBoutiqueRoute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        routeList.clear();
        routeList = null;
        routePresenter.detachView();
    }


    private void initData() {
        routeList = new ArrayList<>();
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (StatusRecyclerView) findViewById(R.id.rl_list);
        SyLinearLayoutManager linearLayoutManager = new SyLinearLayoutManager(this);
        linearLayoutManager.setVerticalScrollEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets 24dp of space on the left and right and 20dp below, converted to
                // pixels for the screen.
                int padding = ScreenUtil.dip2px(mContext, 24);
                outRect.set(padding, 0, padding, ScreenUtil.dip2px(mContext, 20));
            }
        });

        recyclerView.setLayoutManager(linearLayoutManager);
        routeAdapter = new BoutiqueRouteAdapter(routeList, this);
        recyclerView.setAdapter(routeAdapter);
        // The skeleton binds to the inner RecyclerView of StatusRecyclerView. It shows one
        // item_boutique_route placeholder in place of routeAdapter, shimmering at a 20-degree
        // angle over 4000 ms.
        com.ethanhua.skeleton.RecyclerViewSkeletonScreen.Builder setOptions = Skeleton.bind(recyclerView.getRecyclerView());
        setOptions.adapter(routeAdapter);
        setOptions.shimmer(true);
        setOptions.frozen(false);
        setOptions.angle(20);
        setOptions.color(R.color.alpha_1);
        setOptions.duration(4000);
        setOptions.count(1);
        setOptions.load(R.layout.item_boutique_route);
        // The returned handle is kept so that showListResult can hide the placeholder and show the
        // real rows.
        listAdapterHelper = setOptions.show();

        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(false);
        // Only load-more is enabled; with auto load-more on, reaching the bottom triggers the
        // listener below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(false);
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Every load-more attempt just marks the list as complete; no further page is
                // requested.
                refreshlayout.setNoMoreData(true);
            }
        });
    }

    private void initEvent() {
        routeAdapter.setOnItemClickListener((holder, position) -> {
            Intent intent = new Intent(getActivity(), SimpleArticleDetailActivity.class);
            // The bean's string ID is converted to an int before it is put in the extra.
            intent.putExtra("id", TypeConvertUtil.stringToInt(routeList.get(position).getId()));
            //type:12（精品路线）
            intent.putExtra("type", "12");
            startActivity(intent);
        });
    }

    @Override
    public void showLoding(String content) {
        DialogUtil.showLoading(this, content);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String err) {
        ToastUtils.show(err);
    }

    @Override
    public void showResult(RecommendBean.DataBean.RecordsBean bean) {

    }

    @Override
    public void showListResult(List<BoutiqueRouteBean.PageBean.ListBean> beanList) {
        // A null or empty list only removes the skeleton and keeps any rows already shown.
        if (DisplayUtil.isEmpty(beanList)) {
            listAdapterHelper.hide();
            return;
        }
        // Clearing first means a repeated result replaces the rows instead of appending to them.
        routeList.clear();
        routeList.addAll(beanList);
        listAdapterHelper.hide();
        routeAdapter.notifyDataSetChanged();
    }
}

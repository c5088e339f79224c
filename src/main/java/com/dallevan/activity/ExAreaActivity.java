/*
 * Shows a list of areas under a banner image, loads them from AreaPresenter and opens
 * AreaDetailActivity with the tapped area's id. onCreate wires the views and builds the adapter
 * over the areas list. It then covers the list with a shimmering skeleton, and only after that
 * attaches the presenter and requests one page. The presenter answers through showResult, which
 * swaps the list contents in place and removes the skeleton, or through showerr, which shows a
 * toast. onDestroy empties the list and detaches the presenter.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.AreaBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.ui.EasySearchViewToolBar;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.AreaModel;
import com.dallevan.presenter.AreaPresenter;
import com.dallevan.view.AreaView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.AreaAdapter;
import app.ui.imageloader.ImageLoader;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class ExAreaActivity extends AppBaseActivity implements AreaView<AreaBean> {

    private List<AreaBean> areas;
    private AreaAdapter adapter;

    private AreaPresenter presenter;
    /**
     * Both values are passed once in onCreate and nothing in this class changes them, so only page
     * 0 with 20 items is requested.
     */
    private int pageNo = 0;
    private int pageSize = 20;


    private EasySearchViewToolBar searchToolBar;


    private SkeletonScreen loadingHelper;


    @Override
    public int initLayout() {
        return R.layout.activity_ex_area;
    }


    private ImageView bannerImage;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView scrollView;

    /**
     * Must run first in onCreate, because initEvent and the toolbar calls that follow use the
     * views found here.
     */
    public void initView() {
        bannerImage = findViewById(R.id.imageView87);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        scrollView = findViewById(R.id.nestedScrollView);
        searchToolBar = findViewById(R.id.esv_toolbar2);
        searchToolBar.setActivity(this);
    }


    private void initData() {
        areas = new ArrayList<>();
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Creates the areas list before the adapter is built from it further down.
        initData();
        initEvent();
        hideSearchToolBar();
        searchToolBar.applyTransparentStyle();
        searchToolBar.setOnSearchListener(onSearchListener);
        ImageLoader.loadImage(this, "https://cdn.travel.example/DIGITAL/20200403/78cc3d3210204855982e1a2a6561c322.png", bannerImage);
        SyLinearLayoutManager manager = new SyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        manager.setVerticalScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        adapter = new AreaAdapter(getActivity(), areas);
        recyclerView.setAdapter(adapter);
        // The skeleton stands in for the real adapter. It shows six rows of item_ex_area with a
        // 20-degree shimmer over 3000 ms. loadingHelper.hide() in showResult puts the adapter
        // passed here back.
        RecyclerViewSkeletonScreen.Builder options = Skeleton.bind(recyclerView);
        options.adapter(adapter);
        options.shimmer(true);
        options.angle(20);
        options.frozen(false);
        options.duration(3000);
        options.count(6);
        options.color(R.color.alpha_2);
        options.load(R.layout.item_ex_area);
        loadingHelper = options.show();
        // This finds the same view initView already stored, so the refresh listener set in
        // initEvent is kept.
        refreshLayout = findViewById(R.id.refreshLayout);
        // Content moves half the finger's drag distance and springs back in 300 ms.
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(true);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
        // The position indexes areas directly, so the id sent as the "id" extra comes from the
        // list the adapter shows. That list is only replaced inside showResult.
        adapter.setOnItemClickListener((holder, position) -> {
            Intent intent = new Intent(getActivity(), AreaDetailActivity.class);
            intent.putExtra("id", areas.get(position).getId());
            startActivity(intent);
        });
        // The view is attached before the request is made, so the presenter has this activity to
        // call back into when results arrive.
        presenter = createPresenter();
        presenter.attachView(this);
        presenter.getSceniceList(pageNo, pageSize);
    }


    private void initEvent() {
        // 下拉刷新 2 秒后结束
        refreshLayout.setOnRefreshListener(layout -> layout.finishRefresh(2000));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (areas != null) {
            areas.clear();
            areas = null;
        }
        presenter.detachView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void showLoding(String v) {

    }

    @Override
    public void hideLoding() {

    }

    @Override
    public void showResult(CommonResultListBean<AreaBean> bean) {
        // An empty result returns early, leaving the previous rows and the skeleton in place.
        if (DisplayUtil.isEmpty(bean)) {
            return;
        }
        // The contents are replaced in place rather than by assigning a new list, because the
        // click listener reads the areas field and the adapter was built from this same list
        // object.
        areas.clear();
        areas.addAll(bean.getData());
        // Hiding the skeleton restores the real adapter before it is told that the data changed.
        loadingHelper.hide();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showerr(String v) {
        ToastUtils.show(v);
    }


    /**
     * Each call builds a new presenter with its own AreaModel; onCreate calls it once.
     */
    public AreaPresenter createPresenter() {
        return new AreaPresenter(new AreaModel());
    }
}

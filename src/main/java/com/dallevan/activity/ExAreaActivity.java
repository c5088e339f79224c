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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.adapter.AreaAdapter;
import app.ui.imageloader.ImageLoader;
import e.f.a.c_2;
import e.f.a.e_2;
import e.f.a.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists areas loaded by AreaPresenter. Tapping a row opens AreaDetailActivity with that area's id.
 */
public class ExAreaActivity extends AppBaseActivity implements AreaView<AreaBean> {

    private List<AreaBean> areas;
    private AreaAdapter adapter;

    private AreaPresenter presenter;
    /**
     * Only the first page (pageNo 0, pageSize 20) is requested, once, in onCreate.
     */
    private int pageNo = 0;
    private int pageSize = 20;


    private EasySearchViewToolBar searchToolBar;


    private g_2 loadingHelper;


    @Override
    public int initLayout() {
        return R.layout.activity_ex_area;
    }


    private ImageView bannerImage;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView scrollView;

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
        // initView has to come first: initEvent, hideSearchToolBar and the search listener all use
        // views found there.
        initView();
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
        c_2.b_2 options = e_2.a(recyclerView);
        options.j(adapter);
        options.q(true);
        options.k(20);
        options.o(false);
        options.n(3000);
        options.m(6);
        options.l(R.color.alpha_2);
        options.p(R.layout.item_ex_area);
        // loadingHelper must exist before the presenter is attached, because showResult calls it.
        loadingHelper = options.r();
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.O(0.5f);
        refreshLayout.Y(300);
        refreshLayout.T(true);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
        adapter.setOnItemClickListener((holder, position) -> {
            Intent intent = new Intent(getActivity(), AreaDetailActivity.class);
            intent.putExtra("id", areas.get(position).getId());
            startActivity(intent);
        });
        // The presenter is attached last, so a result can only arrive once the adapter, list and
        // loadingHelper are in place.
        presenter = createPresenter();
        presenter.attachView(this);
        presenter.getSceniceList(pageNo, pageSize);
    }


    private void initEvent() {
        // 下拉刷新 2 秒后结束
        refreshLayout.X(layout -> layout.g(2000));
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

    /**
     * Each result replaces the whole list rather than appending. An empty bean leaves the list,
     * the loading view and the adapter untouched.
     */
    @Override
    public void showResult(CommonResultListBean<AreaBean> bean) {
        if (DisplayUtil.isEmpty(bean)) {
            return;
        }
        areas.clear();
        areas.addAll(bean.getData());
        loadingHelper.a();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showerr(String v) {
        // Errors are only shown as a toast. The list keeps whatever it held.
        ToastUtils.show(v);
    }


    public AreaPresenter createPresenter() {
        return new AreaPresenter(new AreaModel());
    }
}

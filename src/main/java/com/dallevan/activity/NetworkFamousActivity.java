/*
 * Lists recommended records, each opening a scenic spot detail screen when tapped. onCreate builds
 * the list on a shared records list, shows an eight-row skeleton and asks HomePresenter for home
 * resource type "3". The result comes back as a raw string in showHomeResult. It is parsed by the
 * presenter in loadRecords and copied into the list the adapter holds. The other HomeView
 * callbacks do nothing here.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ActivityBean;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.HomeTopBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.HomeModel;
import com.dallevan.presenter.HomePresenter;
import com.dallevan.view.HomeView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.adapter.RecommendAdapter;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class NetworkFamousActivity extends AppBaseActivity implements HomeView<ActivityBean> {

    private HomePresenter presenter;

    private RecommendAdapter adapter;
    private List<RecommendBean.DataBean.RecordsBean> records;
    RecyclerView recyclerView;
    SkeletonScreen skeletonScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before the adapter is built, because the adapter wraps the records
        // list created there.
        initData();
        recyclerView = findViewById(R.id.recyclerView);
        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The list's layout manager has vertical scrolling turned off, so the list does not scroll
        // on its own.
        layoutManager.setVerticalScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecommendAdapter(this, records);
        recyclerView.setAdapter(adapter);
        initEvent();
        // skeletonScreen covers the list until loadRecords calls skeletonScreen.hide().
        RecyclerViewSkeletonScreen.Builder options = Skeleton.bind(recyclerView);
            options.adapter(adapter);
            options.frozen(false);
            options.duration(4000);
            // Eight placeholder rows in the item layout cover the list until loadRecords hides
            // them.
            options.count(8);
            options.color(R.color.alpha_1);
            options.load(R.layout.item_net_famous);
        skeletonScreen = options.show();
        presenter = createPresenter();
        presenter.attachView(this);
        // The first argument is the resource type, and showHomeResult acts only when the same "3"
        // comes back.
        presenter.getHomeResource("3",
                "",
                "1");

    }

    public final HomePresenter createPresenter() {
        return new HomePresenter(new HomeModel());
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_network_famous;
    }

    public void initEvent() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ScenicSpotDetailActivity.class);
                // The record's target id is passed as the "id" extra, and position indexes the
                // same list the adapter shows.
                intent.putExtra("id", records.get(position).getTargetId());
                startActivity(intent);
            }
        });
    }

    public void initData() {
        records = new ArrayList<>();
    }

    @Override
    public void showHomeTopResult(HomeTopBean homeResult) {

    }

    @Override
    public void showClassResult(CommonResultListBean<ArticleClassBean> articleClassListResult, int i) {

    }

    public final void loadRecords(String homeResult) {
        // After onDestroy, records is null, so a late result is dropped.
        if (records == null) {
            return;
        }
        records.clear();
        // The list is refilled in place rather than replaced, because the adapter keeps a
        // reference to this same list.
        records.addAll(presenter.getRecordsBean(homeResult));
        skeletonScreen.hide();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeResult(String homeResult, String resourceType) {
        // An empty result string returns early and leaves the skeleton showing.
        if (TextUtils.isEmpty(homeResult)) {
            return;
        }

        // resourceType must not be null here, since equals is called on it.
        if (resourceType.equals("3")) {
            loadRecords(homeResult);
        }
    }

    @Override
    public void showActivityListResult(List<ActivityBean> activityResultList) {

    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String msg, int code) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. Nulling records is what makes loadRecords ignore any result
        // that arrives later.
        records.clear();
        records = null;
        presenter.detachView();
        presenter = null;
    }

}

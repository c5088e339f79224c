/*
 * One activity serves two modes, chosen by the "id" extra read at the start of onCreate. In list
 * mode, ComplaintListPresenter pages through complaints into listAdapter, and page tracks the last
 * page requested. In detail mode, ComplaintDetailPresenter loads one complaint's logs into
 * detailAdapter and handles cancel and evaluation. Only the presenter for the current mode is
 * created, and onResume does the first load as well as each reload after returning, so data is
 * always fetched after setup.
 */
package com.dallevan.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dallevan.R;
import com.dallevan.bean.ComplaintBean;
import com.dallevan.bean.ComplaintDetailBean;
import com.dallevan.bean.UserViewInfo;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.ComplaintModel;
import com.dallevan.presenter.ComplaintDetailPresenter;
import com.dallevan.presenter.ComplaintListPresenter;
import com.dallevan.view.ComplaintDetailView;
import com.dallevan.view.ComplaintListView;
import com.hedgehog.ratingbar.RatingBar;
import com.hjq.toast.ToastUtils;
import com.previewlibrary.GPreviewBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.adapter.ComplaintDetailAdapter;
import app.ui.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投诉。Without an "id" extra it lists the user's complaints page by page; a row opens this
 * screen again with the complaint's "id", which shows its progress logs (ComplaintDetailAdapter)
 * with cancel and evaluate.
 */
public class MyComplainsActivity extends AppBaseActivity implements ComplaintListView, ComplaintDetailView {

    /**
     * A page that returns fewer rows than this marks the list as having no more data.
     */
    public static final int PAGE_SIZE = 10;

    public Toolbar toolbar;
    public SmartRefreshLayout refreshLayout;
    public StatusRecyclerView recyclerView;
    public List<ComplaintBean> complaints = new ArrayList<>();
    public BaseRecyclerAdapter<ComplaintBean> listAdapter;
    public ComplaintDetailAdapter detailAdapter;
    public ComplaintListPresenter listPresenter;
    public ComplaintDetailPresenter detailPresenter;
    /** 投诉ID; null in list mode */
    public String complaintId;
    /**
     * Page number of the last list request. It is set before each request so showResult knows
     * whether to replace or append, and it is stepped back on error.
     */
    public int page = 1;
    /**
     * Star rating as text. It stays null until the rating bar is changed, and submit sends
     * whatever it holds.
     */
    public String star;
    public EditText judgeEdit;

    @Override
    public int initLayout() {
        return R.layout.activity_my_complains;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view setup, because it decides the title and which init method runs.
        complaintId = getIntent().getStringExtra("id");
        hideSearchToolBar();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.tv_title)).setText(complaintId == null ? "我的投诉" : "投诉详情");
        if (complaintId == null) {
            initList();
        } else {
            initDetail();
        }
    }

    public final void initList() {
        listAdapter = new BaseRecyclerAdapter<ComplaintBean>(this, R.layout.item_my_complain, complaints) {
            @Override
            public void setViewContent(CommonViewHolder holder, ComplaintBean bean) {
                holder.setText3(R.id.tv_title, bean.getComplaintTitle());
                holder.setText3(R.id.tv_detail, bean.getStateName());
                holder.setText3(R.id.tv_time, bean.getAddTime());
            }
        };
        listAdapter.setOnItemClickListener((holder, position) -> startActivity(
                new Intent(getActivity(), MyComplainsActivity.class).putExtra("id", complaints.get(position).getId())));
        recyclerView.setAdapter(listAdapter);
        // Pull-to-refresh restarts at page 1, and load-more asks for the page after the current
        // one.
        refreshLayout.setOnRefreshListener(layout -> loadPage(1));
        refreshLayout.setOnLoadMoreListener(layout -> loadPage(page + 1));
        listPresenter = new ComplaintListPresenter(new ComplaintModel());
        listPresenter.attachView(this);
    }

    public final void initDetail() {
        // Details are not paged, so only pull-to-refresh, which reloads the detail, stays enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> detailPresenter.getComplaintDetailInfo(complaintId));
        detailAdapter = new ComplaintDetailAdapter(new ArrayList<>(), this);
        detailAdapter.setListener(new ComplaintDetailAdapter.ComplaintListener() {
            @Override
            public void onImageClick(String item) {
                List<UserViewInfo> images = new ArrayList<>();
                images.add(new UserViewInfo(item));
                GPreviewBuilder.from(getActivity()).setData(images).setCurrentIndex(0)
                        .setType(GPreviewBuilder.IndicatorType.Dot).start();
            }

            @Override
            public void onRevokeClick(int pos) {
                new ConfirmDialog(getActivity(), "", "确定撤销该投诉吗？", true, 1, (requestCode, isPositive) -> {
                    if (isPositive) {
                        detailPresenter.cancelComplaint(complaintId);
                    }
                }).show();
            }

            @Override
            public void onSqNoClick(String sqNo) {
                copy(sqNo);
            }

            @Override
            public void onYzmClick(String sqYZM) {
                copy(sqYZM);
            }
        });
        recyclerView.setAdapter(detailAdapter);
        // The evaluation area (rating, text and submit button) is shown only in detail mode.
        findViewById(R.id.submit_area).setVisibility(View.VISIBLE);
        judgeEdit = findViewById(R.id.editText);
        ((RatingBar) findViewById(R.id.ratingBar)).setOnRatingChangeListener(
                count -> star = TypeConvertUtil.doubleToString(count));
        findViewById(R.id.tv_submit).setOnClickListener(
                v -> detailPresenter.getComplaintCommont(complaintId, star, judgeEdit.getText().toString()));
        detailPresenter = new ComplaintDetailPresenter(new ComplaintModel());
        detailPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 返回时刷新（详情页撤销、评价后列表状态会变）
        if (complaintId == null) {
            // Only the presenter for the current mode exists, so each branch calls the one that
            // initList or initDetail created.
            loadPage(1);
        } else {
            detailPresenter.getComplaintDetailInfo(complaintId);
        }
    }

    public final void loadPage(int p) {
        // The page is set before the request so the response is handled against the page it was
        // for.
        page = p;
        listPresenter.getComplaintList(page, PAGE_SIZE, null);
    }

    public final void copy(String text) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        ToastUtils.show("已复制");
    }

    @Override
    public void showResult(List<ComplaintBean> complaintBeans) {
        // Both are finished because the response may answer either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            complaints.clear();
        }
        if (complaintBeans != null) {
            complaints.addAll(complaintBeans);
        }
        // For example, 7 rows on a page (fewer than 10) or a null response turns off further
        // loading; exactly 10 rows leaves it on.
        refreshLayout.setNoMoreData(complaintBeans == null || complaintBeans.size() < PAGE_SIZE);
        if (complaints.isEmpty()) {
            recyclerView.showEmptyState();
        } else {
            recyclerView.showContent();
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetailResult(ComplaintDetailBean complaintDetailBean) {
        refreshLayout.finishRefresh();
        // An empty bean or one with no logs leaves the current log list unchanged.
        if (DisplayUtil.isEmpty(complaintDetailBean) || complaintDetailBean.getLogs() == null) {
            return;
        }
        detailAdapter.setData(complaintDetailBean.getLogs());
    }

    @Override
    public void showCancelResult(String msg) {
        ToastUtils.show("投诉已撤销");
        // After a cancel or an evaluation the detail is fetched again so the logs show the new
        // state.
        detailPresenter.getComplaintDetailInfo(complaintId);
    }

    @Override
    public void showCommontResult(String message) {
        ToastUtils.show("评价成功");
        detailPresenter.getComplaintDetailInfo(complaintId);
    }

    @Override
    public void showLoding(String message) {
        DialogUtil.showLoading(this, message);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String message) {
        if (page > 1) {
            // A failed load-more moves page back, so the next attempt asks for the same page
            // again. For example, failing on page 3 sets page to 2, and the next load-more
            // requests 3 again. In detail mode page stays 1 and nothing changes.
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.show(message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only one presenter exists per mode, so each one is checked for null before it is
        // detached.
        if (listPresenter != null) {
            listPresenter.detachView();
        }
        if (detailPresenter != null) {
            detailPresenter.detachView();
        }
    }
}

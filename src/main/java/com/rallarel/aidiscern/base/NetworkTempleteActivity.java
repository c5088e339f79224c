package com.rallarel.aidiscern.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallarel.aidiscern.widget.LoadingView;
import com.rallarel.aidiscern.widget.recyclerview.PullToRefreshRecyclerView;

import app.network.ApiCallback;
import app.ui.dialog.LoadingDialogFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Base of the recognition screens. onCreate lays out getLayoutId(), then runs initParams, initView,
 * initData and loadData(true). enqueueRequest sends a call and hands a successful answer to
 * onResponse with its request id; loadingView and recyclerView, when a screen sets them, show the
 * loading, failure and retry states.
 */
public abstract class NetworkTempleteActivity extends BaseActivity {

    public final LoadingDialogFragment loadingDialog = LoadingDialogFragment.Companion.create();

    public LoadingView loadingView;

    public PullToRefreshRecyclerView recyclerView;

    public abstract int getLayoutId();

    public abstract void initParams();

    public abstract void initView();

    public abstract void initData();

    public abstract void loadData(boolean isNew);

    public abstract void onResponse(int requestId, boolean isNew, Response<?> response);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (isFinishing()) return;
        initParams();
        initView();
        initData();
        loadData(true);
    }

    /**
     * isNew: a first page, shown over the whole list (loading, then the network error panel with
     * its reload button on failure); otherwise a next page, whose failure turns the list footer to
     * "retry".
     */
    @SuppressWarnings("unchecked")
    public void enqueueRequest(final int requestId, final boolean isNew, Call<?> call) {
        if (isNew && loadingView != null) {
            loadingView.showLoading();
        }
        ((Call<Object>) call).enqueue(new ApiCallback<Object>() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Call<Object> call, Response<Object> response) {
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                NetworkTempleteActivity.this.onResponse(requestId, isNew, response);
            }

            @Override
            public void onError(Call<Object> call, Response<Object> response) {
                onRequestFailed(isNew);
            }

            @Override
            public void onNoNetwork(Call<Object> call, Throwable t) {
                onRequestFailed(isNew);
            }
        });
    }

    public void onRequestFailed(boolean isNew) {
        if (isNew && loadingView != null) {
            loadingView.showNetError();
        } else if (recyclerView != null) {
            recyclerView.setFootViewAddMore(true, true);
        }
    }
}

/*
 * Shows one tab of the user's collected items. The tab position comes from the arguments and picks
 * both the collect type code for the list request and the detail screen opened on a tap.
 * prepareData reads the arguments, creates the shared items list and builds the views, adapter and
 * presenter. loadData must run after it, because it calls the presenter that initView creates.
 * Results come back through the CollectView callbacks, and a row button submits a collect action
 * whose success callback reloads the current tab.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.DelicacyDetailActivity;
import com.dallevan.activity.HotelDetailActivity;
import com.dallevan.activity.ScenicSpotDetailActivity;
import com.dallevan.activity.SimpleArticleDetailActivity;
import com.dallevan.activity.StrategyDetailActivity;
import com.dallevan.bean.CollectBean;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.model.CollectModel;
import com.dallevan.presenter.CollectPresenter;
import com.dallevan.view.CollectView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CollectListFragment extends BaseLazyFragment implements CollectView {

    public SmartRefreshLayout refreshLayout;
    public StatusRecyclerView recyclerView;
    public BaseRecyclerAdapter<CollectBean> adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and never
     * replaced while the adapter uses it.
     */
    public List<CollectBean> items;
    /**
     * Tab index from the arguments: 0 to 4 each select a list request and a detail screen, and any
     * other value makes loadData return without a request.
     */
    public int position;
    /**
     * Set by initView to a handler that submits a collect action for the tapped row's bean.
     */
    public OnCollectButtonListener listener;
    public CollectPresenter presenter;

    public static final String TAG = CollectListFragment.class.getSimpleName();

    /**
     * Stores the tab under the key POSITION, which readArguments reads back.
     */
    public static CollectListFragment newInstance(int position) {
        CollectListFragment fragment = new CollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_with_refresh;
    }

    // each tab position maps to a collect type code
    @Override
    public void loadData() {
        // For example, position 1 requests type "5" and position 3 requests type "3".
        int p = position;
        switch (p) {
            case 0:
                presenter.getCollectList("1");
                break;
            case 1:
                presenter.getCollectList("5");
                break;
            case 2:
                presenter.getCollectList("6");
                break;
            case 3:
                presenter.getCollectList("3");
                break;
            case 4:
                presenter.getCollectList("7");
                break;
            default:
                return;
        }
    }

    @Override
    public void prepareData() {
        // Order matters: position must be known and items created before initView hands items to
        // the adapter and creates the presenter.
        readArguments();
        initData();
        initView();
    }

    public void initData() {
        items = new ArrayList<>();
    }

    public final void initView() {
        recyclerView = (StatusRecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Each row shows image, intro and title. It clears the background on both text views and
        // hides skeleton_rl, so a bound row shows only its content.
        adapter = new BaseRecyclerAdapter<CollectBean>(getActivity(), R.layout.item_my_collection, items) {
            @Override
            public void setViewContent(CommonViewHolder holder, CollectBean bean) {
                holder.loadImage(CollectListFragment.this.getActivity(), R.id.ivImage, bean.getFaceSmallPic(), 3);
                holder.setText3(R.id.tv1, bean.getIntro());
                holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
                holder.setText3(R.id.textView43, bean.getTitle());
                holder.getView(R.id.textView43).setBackgroundResource(R.color.transparent);
                holder.getView(R.id.skeleton_rl).setVisibility(View.GONE);

                // The click reads the listener field at click time, so a listener set later still
                // applies, and a null listener makes the tap do nothing.
                holder.getView(R.id.textView228).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onButtonClick(v, bean);
                        }
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                Log.d(TAG, "onClick: position " + position);
                Intent intent = new Intent();
                // Switches on the fragment's tab position, not the clicked row index, which
                // shadows that field inside this method.
                switch (CollectListFragment.this.position) {
                    case 0:
                        intent.putExtra("id", items.get(position).getBusiId());
                        intent.putExtra("type", "" + items.get(position).getCollectType());
                        // On tab 0 the row's collect type picks the screen: type 1 opens the
                        // scenic spot detail, and any other type opens the simple article detail.
                        if (items.get(position).getCollectType() == 1) {
                            intent.setClass(getActivity(), ScenicSpotDetailActivity.class);
                        } else {
                            intent.setClass(getActivity(), SimpleArticleDetailActivity.class);
                        }
                        break;
                    case 1:
                        intent.setClass(getActivity(), StrategyDetailActivity.class);
                        intent.putExtra("id", items.get(position).getBusiId());
                        intent.putExtra("type", items.get(position).getCollectType() + "");
                        break;
                    case 2:
                        intent.setClass(getActivity(), StrategyDetailActivity.class);
                        intent.putExtra("id", items.get(position).getBusiId());
                        intent.putExtra("type", items.get(position).getCollectType() + "");
                        break;
                    case 3:
                        intent.setClass(getActivity(), HotelDetailActivity.class);
                        // The hotel detail receives its id under the key ID rather than id, and
                        // gets no type extra.
                        intent.putExtra("ID", items.get(position).getBusiId());
                        break;
                    case 4:
                        intent.setClass(getActivity(), DelicacyDetailActivity.class);
                        intent.putExtra("id", items.get(position).getBusiId());
                        intent.putExtra("type", items.get(position).getCollectType() + "");
                        break;
                }
                startActivity(intent);
            }
        });
        setListener(new OnCollectButtonListener() {
            @Override
            public void onButtonClick(View view, CollectBean bean) {
                Log.d(TAG, "onButtonClick: collectBean " + bean);
                // Both ids are sent as strings. A success reply reaches showCollectResult, which
                // reloads the list.
                presenter.submitCollectAction(bean.getBusiId() + "", bean.getCollectType() + "");
            }
        });
        recyclerView.setAdapter(adapter);

        // refresh layout configuration
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(false);
        // Pull-to-refresh is switched off here, while loading more stays enabled.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only ends the refresh animation after a 2000 ms delay; no data is requested.
                refreshLayout.finishRefresh(2000);
            }
        });

        // Created after the views exist and attached to this fragment, so its results land in the
        // CollectView methods below.
        presenter = new CollectPresenter(new CollectModel());
        presenter.attachView(this);
    }

    /**
     * items and presenter are still null when prepareData has not run, so both are checked.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (items != null) {
            items.clear();
        }
        items = null;
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public final void readArguments() {
        // Without arguments, position keeps its default of 0; a missing key also yields 0.
        if (getArguments() != null) {
            position = getArguments().getInt("POSITION", 0);
        }
    }

    @Override
    public void getStatusResult(String st) {

    }

    @Override
    public void showCollectListResult(List<CollectBean> collectBeans) {
        // A null result leaves the list and screen as they were, while an empty list switches to
        // the empty state.
        if (collectBeans == null) {
            return;
        }
        items.clear();
        items.addAll(collectBeans);

        if (items.isEmpty()) {
            recyclerView.showEmptyState();
        } else {
            recyclerView.showContent();
        }
        // Needed because items is changed directly rather than through the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCollectResult(String str) {
        // Re-requests the current tab so the list reflects the action. On tab 2, for example, this
        // sends a new type "6" request, whose result arrives in showCollectListResult.
        loadData();
    }

    @Override
    public void showLoding(String string) {
        DialogUtil.showLoading(getActivity());
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String string) {
        // Closes any loading dialog before showing the error text as a toast.
        DialogUtil.hideLoading();
        ToastUtils.show(string);
    }

    public void setListener(OnCollectButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a row's button, given the clicked view and that row's bean.
     */
    public interface OnCollectButtonListener {
        void onButtonClick(View view, CollectBean collectBean);
    }
}

/*
 * Shows a vertical list of recommendation records for one column and category inside a lazily
 * loaded fragment, and opens a detail screen when a record is tapped. newInstance packs the
 * request parameters into the fragment's arguments. prepareData reads them back into fields and
 * creates the records list. loadData then builds the views, an adapter over that same list, a
 * skeleton placeholder and both presenters, and sends a single list request. showResult refills
 * the shared list in place and hides the skeleton; onDestroy clears and nulls the list and
 * detaches both presenters.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.BaseRecommendActivity;
import com.dallevan.activity.FoodDetailActivity;
import com.dallevan.activity.HotelDetailActivity;
import com.dallevan.activity.ScenicSpotDetailActivity;
import com.dallevan.activity.ShopDetailActivity;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.RecommendModel;
import com.dallevan.presenter.ArticlePresenter;
import com.dallevan.presenter.RecommendPresenter;
import com.dallevan.view.ArticleView;
import com.dallevan.view.RecommendView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.adapter.AreaRecommendAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据 分类栏目 获取 推荐列表
 */

public class RecommendListFragment2 extends BaseLazyFragment implements BaseRecyclerAdapter.OnItemClickListener, ArticleView<ArticleBean>, RecommendView<RecommendBean> {


    public SmartRefreshLayout refreshLayout;
    public StatusRecyclerView recyclerView;
    public AreaRecommendAdapter adapter;

    /**
     * Shared by reference with the adapter built in initRecyclerAdapter, so new data must go in
     * through clear/addAll rather than by reassigning the field. It is created in initData and set
     * to null in onDestroy, and showResult checks for that null.
     */
    public List<RecommendBean.DataBean.RecordsBean> records;

    public RecommendPresenter recommendPresenter;

    public ArticlePresenter articlePresenter;

    /**
     * Shown over the list in initRecyclerAdapter and hidden only when showResult gets usable data,
     * so after an error the placeholder rows stay on screen.
     */
    public SkeletonScreen skeleton;

    /**
     * 网络请求参数
     */
    public String resType = "10";// 栏目ID  10-推荐
    public String classId = "";// 分类ID
    public String lng = "";// 经度
    public String lat = "";// 纬度

    /**
     * Only page "1" is ever requested, and refresh and load-more are both switched off, so the
     * list is exactly what that one request returns.
     */
    public String pageNo = "1";// 页码
    public String pageSize = "100";// 每页 数据条

    /**
     * Kept empty because the platform recreates fragments through a no-argument constructor; all
     * parameters travel in the arguments Bundle instead.
     */
    public RecommendListFragment2() {

    }

    public boolean scrollMode = true;// 刷新控件 滚动模式

    /**
     * resType is stored as a String because the fields and the request use strings. For example,
     * newInstance(0, 7, "", lng, lat, true) stores "7", which onClick routes to
     * FoodDetailActivity.
     */
    public static RecommendListFragment2 newInstance(int POSITION, int resType, String classId, String lng, String lat, boolean scrollMode) {
        RecommendListFragment2 fragment = new RecommendListFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", POSITION);
        bundle.putString("resType", TypeConvertUtil.intToString(resType));
        bundle.putString("classId", classId);
        bundle.putString("lng", lng);
        bundle.putString("lat", lat);
        bundle.putBoolean("scrollMode", scrollMode);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // 布局文件 中包含：recyclerView + refreshLayout
        return R.layout.fragment_list_with_refresh;
    }

    @Override
    public void prepareData() {

        // Must run before loadData sends its request, since the request reads the resType,
        // classId, lng and lat fields set here.
        readArguments();

        initData();
    }

    @Override
    public void loadData() {
        // Views are looked up first because the adapter and refresh setup below dereference
        // recyclerView and refreshLayout.
        initView();

        initRecyclerAdapter();

        initRefreshLayout();


        // The ArticleView callbacks in this class have empty bodies, so only the recommend
        // presenter's results change the screen.
        articlePresenter = createArticlePresenter();
        articlePresenter.attachView(this);

        recommendPresenter = new RecommendPresenter(new RecommendModel());
        recommendPresenter.attachView(this);

        {// loading data from Network
            // This is the only load; with refresh and load-more disabled, nothing sends this
            // request again.
            recommendPresenter.getPerRecommendList(resType, classId, pageNo, pageSize, lng, lat, "");
        }


    }

    public final void initData() {
        records = new ArrayList<>();
    }

    public final void initView() {
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.refreshLayout);
    }


    /**
     * 读取参数
     */
    public final void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();

            lng = bundle.getString("lng", "");
            lat = bundle.getString("lat", "");

            // A missing resType becomes "0" here, not the field's "10"; onClick then falls through
            // to the shop branch.
            resType = bundle.getString("resType", "0");// resType
            classId = bundle.getString("classId", "");// classId

            scrollMode = bundle.getBoolean("scrollMode", true);

            // Only a BaseRecommendActivity host is given the root view with its pager position;
            // any other host skips this step.
            if (getActivity() instanceof BaseRecommendActivity) {
                int POSITION = bundle.getInt("POSITION", 0);
                ((BaseRecommendActivity) getActivity()).bindViewToPosition(getRootView(), POSITION);
            }
        }
    }


    public final ArticlePresenter createArticlePresenter() {
        return new ArticlePresenter(new ArticleModel());
    }

    public final void initRecyclerAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // init adapter
        {
            adapter = new AreaRecommendAdapter(getActivity(), records);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(this);
        }


        // 设置骨架
        {
            // The skeleton binds to the RecyclerView inside StatusRecyclerView and shows 4
            // non-shimmering item_skeleton_news rows in place of the real items; hide() later puts
            // back the adapter passed here.
            RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(recyclerView.getRecyclerView());
            builder.adapter(adapter);
            builder.shimmer(false);
            builder.frozen(false);
            builder.duration(1000);
            builder.count(4);
            builder.load(R.layout.item_skeleton_news);

            skeleton = builder.show();
        }

    }

    public final void initRefreshLayout() {
        // 刷新控件 配置

        refreshLayout.setDragRate(0.5f);

        refreshLayout.setReboundDuration(300);

        // scrollMode true leaves pure scroll mode off; false turns it on.
        refreshLayout.setEnablePureScrollMode(!scrollMode);

        refreshLayout.setEnableNestedScroll(false);

        refreshLayout.setEnableOverScrollBounce(false);

        // Refresh and load-more are both off, so the pull gestures never trigger a reload.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setEnableOverScrollDrag(false);
    }


    @Override
    public void onClick(CommonViewHolder holder, final int position) {

        // resType picks the detail screen. The scenic-spot screen takes the id under lowercase
        // "id", the others under "ID", and any unmatched value, including the default "10", opens
        // the shop detail. position indexes records directly because the adapter shows that same
        // list.
        Intent intent = null;
        String key = "";
        int id = 0;
        if ("7".equals(resType)) {// 美食
            intent = new Intent(getActivity(), FoodDetailActivity.class);
            key = "ID";
            id = records.get(position).getId();
        } else if ("3".equals(resType)) {// hotel
            intent = new Intent(getActivity(), HotelDetailActivity.class);
            key = "ID";
            id = records.get(position).getId();
        } else if ("1".equals(resType)) {// 风景名胜
            intent = new Intent(getActivity(), ScenicSpotDetailActivity.class);
            key = "id";
            id = records.get(position).getId();
        } else {// shop
            intent = new Intent(getActivity(), ShopDetailActivity.class);
            key = "ID";
            id = records.get(position).getId();
        }

        intent.putExtra(key, id);
        startActivity(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling the list after clearing it makes a late showResult fall into its null branch
        // instead of touching a dead adapter.
        if (records != null) {
            records.clear();
            records = null;
        }

        if (articlePresenter != null) {
            articlePresenter.detachView();
            articlePresenter = null;
        }

        if (recommendPresenter != null) {
            recommendPresenter.detachView();
            recommendPresenter = null;
        }


    }

    @Override
    public void showLoding(String msg) {

    }

    @Override
    public void hideLoding() {

    }

    /**
     * The error text is shown as a toast; the list and skeleton are left as they are.
     */
    @Override
    public void showerr(String errCode) {
        // 错误

        ToastUtils.show(errCode);

        DialogUtil.hideLoading();
    }

    @Override
    public void showArticleInfo(ArticleBean model) {

    }

    @Override
    public void showResult(RecommendBean ssEntity) {

        // A null response, missing data or a page already destroyed leaves the current list and the
        // skeleton untouched.
        if (records == null || ssEntity == null || ssEntity.getData() == null || ssEntity.getData().getRecords() == null) {

        } else {
            // Filled in place so the adapter, which holds this same list object, sees the new
            // records.
            records.clear();

            records.addAll(ssEntity.getData().getRecords());

            skeleton.hide();

            // The skeleton is hidden before the refresh so the restored real adapter redraws with
            // the new records.
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void showArticleResult(List<ArticleBean> model) {

    }
}

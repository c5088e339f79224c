/*
 * Shows up to three recommendation records for one resource type and class near given coordinates,
 * and opens the matching detail screen when a record is tapped. prepareData copies the arguments
 * into fields, then loadData builds the list and skeleton, hands the root view to the host
 * activity, creates the presenters and requests page "1" with limit "3". showResult replaces the
 * records and hides the skeleton.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.AreaDetailActivity;
import com.dallevan.activity.FoodDetailActivity;
import com.dallevan.activity.HotelDetailActivity;
import com.dallevan.activity.ScenicSpotDetailActivity;
import com.dallevan.activity.ShopDetailActivity;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.RecommendModel;
import com.dallevan.presenter.ArticlePresenter;
import com.dallevan.presenter.RecommendPresenter;
import com.dallevan.view.ArticleView;
import com.dallevan.view.RecommendView;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import app.adapter.AreaRecommendAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表
 */
public class RecommendListFragment extends BaseLazyFragment implements BaseRecyclerAdapter.OnItemClickListener, ArticleView<ArticleBean>, RecommendView<RecommendBean> {

    private RecyclerView recyclerView;
    /**
     * Index passed to the host activity's bindPeripheralView.
     */
    private int position = 0;
    private SkeletonScreen skeletonScreen;
    private AreaRecommendAdapter adapter;
    private RecommendPresenter recommendPresenter;
    private String longitude = "";
    private String latitude = "";
    /*
        资源类型
            1 景区
            3 酒店
            4 商城
            7 美食
    */
    private String resType = "10";
    /**
     * Recommendation class id sent with the request; empty when not supplied.
     */
    private String classId = "";
    /**
     * Always the first page with limit "3"; no further pages are requested here.
     */
    private String pageNum = "1";
    private String limit = "3";
    private ArticlePresenter articlePresenter;
    private List<RecommendBean.DataBean.RecordsBean> recordList;

    /**
     * The int type is stored as a string under "resType"; coordinates go under "lng" and "lat".
     */
    public static RecommendListFragment newInstance(int mPosition, int type, String classId, String longitude, String latitude) {
        RecommendListFragment f = new RecommendListFragment();
        Bundle args = new Bundle();
        args.putInt("POSITION", mPosition);
        args.putString("classId", classId);
        args.putString("resType", TypeConvertUtil.intToString(type));
        args.putString("lng", longitude);
        args.putString("lat", latitude);
        f.setArguments(args);
        return f;
    }

    @Override
    public void loadData() {
        // initView must run before initEvent, since the adapter that initEvent uses is created in
        // initRecyclerView.
        initView();
        initEvent();
        notifyHostActivity();
        // Created through a protected method so a subclass can supply its own presenter.
        articlePresenter = createArticlePresenter();
        articlePresenter.attachView(this);
        recommendPresenter = new RecommendPresenter(new RecommendModel());
        recommendPresenter.attachView(this);
        // Uses the fields that readArguments filled in prepareData; without that call the request
        // would use the defaults, such as type "10".
        recommendPresenter.getPerRecommendList(resType, classId, pageNum, limit, longitude, latitude, "");
    }

    @Override
    public void prepareData() {
        // Arguments are copied here so they are in place before loadData sends the request.
        readArguments();
    }

    @Override
    public void hideLoding() {

    }

    private void initEvent() {
        adapter.setOnItemClickListener(this);
    }

    private void initView() {
        recyclerView = findView(R.id.recyclerView);
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    protected ArticlePresenter createArticlePresenter() {
        return new ArticlePresenter(new ArticleModel());
    }

    private void initRecyclerView() {
        // Created here and shared by reference with the adapter, so showResult updates the rows by
        // changing this list.
        recordList = new ArrayList<>();
        SyLinearLayoutManager linearLayoutManager = new SyLinearLayoutManager(getActivity());
        // Scrolling and auto-measure are turned off, so the list does not scroll on its own.
        linearLayoutManager.setVerticalScrollEnabled(false);
        linearLayoutManager.setAutoMeasureEnabled(false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AreaRecommendAdapter(getActivity(), recordList);
        recyclerView.setAdapter(adapter);
        RecyclerViewSkeletonScreen.Builder mBuilder = Skeleton.bind(recyclerView);
        mBuilder.adapter(adapter);
        mBuilder.frozen(false);
        mBuilder.duration(1000);
        mBuilder.count(3);
        mBuilder.load(R.layout.item_skeleton_news);
        // Three placeholder rows, matching the request limit, replace the adapter until showResult
        // calls hide.
        skeletonScreen = mBuilder.show();
    }

    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Missing keys fall back to empty strings, position 0 and type "0".
            longitude = bundle.getString("lng", "");
            latitude = bundle.getString("lat", "");
            classId = bundle.getString("classId", "");
            position = bundle.getInt("POSITION", 0);
            resType = bundle.getString("resType", "0");
        }
    }

    @Override
    public void onClick(CommonViewHolder holder, int position) {
        // Food, hotel and shop screens receive the id under "ID"; the scenic spot screen receives
        // it under "id". Any other type, including the default "10", ignores the tap.
        if ("7".equals(resType)) {
            Intent intent = new Intent(getActivity(), FoodDetailActivity.class);
            intent.putExtra("ID", recordList.get(position).getId());
            startActivity(intent);
        }
        // 酒店
        else if ("3".equals(resType)) {
            Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
            intent.putExtra("ID", recordList.get(position).getId());
            startActivity(intent);
        }
        // 景区
        else if ("1".equals(resType)) {
            Intent intent = new Intent(getActivity(), ScenicSpotDetailActivity.class);
            intent.putExtra("id", recordList.get(position).getId());
            startActivity(intent);
        } else if ("4".equals(resType)) {
            Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
            intent.putExtra("ID", recordList.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (articlePresenter != null) {
            articlePresenter.detachView();
            articlePresenter = null;
        }
        if (recommendPresenter != null) {
            recommendPresenter.detachView();
            recommendPresenter = null;
        }
    }

    /**
     * 更新view至主页
     */
    public void notifyHostActivity() {
        // The root view is handed only to an AreaDetailActivity or ScenicSpotDetailActivity host;
        // any other host gets nothing.
        if (getActivity() instanceof AreaDetailActivity) {
            ((AreaDetailActivity) getActivity()).bindPeripheralView(getRootView(), position);
        }
        if (getActivity() instanceof ScenicSpotDetailActivity) {
            ((ScenicSpotDetailActivity) getActivity()).bindPeripheralView(getRootView(), position);
        }
    }

    @Override
    public void showArticleInfo(ArticleBean bean) {

    }

    @Override
    public void showResult(RecommendBean result) {
        // A missing result, data or record list returns early and leaves the skeleton showing.
        if (result == null || result.getData() == null || result.getData().getRecords() == null) {
            return;
        }
        // Replaces the previous records instead of appending, since only the first page is ever
        // requested.
        recordList.clear();
        recordList.addAll(result.getData().getRecords());
        skeletonScreen.hide();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showArticleResult(List<ArticleBean> beanList) {

    }

    @Override
    public void showLoding(String err) {

    }

    @Override
    public void showerr(String err) {
        // Only a toast is shown; the skeleton stays visible.
        ToastUtils.show(err);
    }
}

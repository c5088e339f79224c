/*
 * Shows a paged list of articles in a grid whose layout manager has scrolling switched off. A
 * skeleton placeholder covers the list while the request runs. loadData builds the view, adapter
 * and click handling, and then asks ArticlePresenter for page "0" using resType and scenicId.
 * Those two fields are set by readArguments from prepareData. A non-empty result replaces the
 * list, hides the skeleton and posts a ViewPagerViewHeightEvent that carries the root view and
 * page position. A tap raises the article's local click count and opens StrategyDetailActivity.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.StrategyDetailActivity;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.ViewPagerViewHeightEvent;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.MyGridLayoutManager;
import com.dallevan.model.ArticleModel;
import com.dallevan.presenter.ArticlePresenter;
import com.dallevan.view.ArticleView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import app.adapter.ArticleAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略列表Fragment
 */
public class ArticleListFragment extends BaseLazyFragment implements BaseRecyclerAdapter.OnItemClickListener, ArticleView<ArticleBean> {
    /**
     * Set by initAdapter and hidden on every result, empty or not.
     */
    public SkeletonScreen bannerHelper;
    public RecyclerView recyclerView;
    /**
     * The same list object is handed to ArticleAdapter, so clear/addAll followed by
     * notifyDataSetChanged is how new data reaches the screen.
     */
    public List<ArticleBean> articles = new ArrayList<>();
    public ArticleAdapter adapter;
    public ArticlePresenter presenter;

    public String resType = "";
    public String classId = "";
    public String scenicId = "";
    /**
     * Request paging is kept as strings because the presenter takes strings. Only page "0" is ever
     * requested here.
     */
    public String page = "0";
    public String pageSize = "8";
    public int position = 0;

    /**
     * resType is stored as a String via TypeConvertUtil. position is later sent in the height
     * event so the receiver can tell which page it came from.
     */
    public static ArticleListFragment newInstance(int position, int resType, String scenicId) {
        ArticleListFragment articleListFragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        bundle.putString("resType", TypeConvertUtil.intToString(resType));
        bundle.putString("scenicId", scenicId);
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }

    @Override
    public void loadData() {
        // Order matters here. initView finds recyclerView, initAdapter needs it, and initEvent
        // needs the adapter. The request asks for 8 items, page "0", with an empty classId.
        initView();
        initAdapter();
        initEvent();
        // The view is attached before the request is sent, so that the callbacks reach this
        // fragment.
        presenter = createPresenter();
        presenter.attachView(this);
        presenter.getArticleList(resType, classId,   page,  pageSize,  scenicId, "");
    }

    @Override
    public void prepareData() {
        readArguments();
        initData();
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    public void initData() {

    }

    public void initEvent() {
        adapter.setOnItemClickListener(this);
    }

    public void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    public final ArticlePresenter createPresenter() {
        return new ArticlePresenter(new ArticleModel());
    }

    public final void initAdapter() {
        // setScrollEnabled(false) leaves the list's height to its parent, and the height event
        // posted after data arrives gives that parent the root view to measure.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(2, 1);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ArticleListFragment.ArticleSpacingDecoration(getActivity()));
        adapter = new ArticleAdapter(getActivity(), articles);
        recyclerView.setAdapter(adapter);
        // Skeleton shows 6 rows of item_fragment_home_find in alpha_1, animated over 3000 ms
        // because frozen is false. show() returns the handle whose hide() brings back the real
        // adapter.
        RecyclerViewSkeletonScreen.Builder rfo = Skeleton.bind(recyclerView);
        rfo.adapter(adapter);
        rfo.frozen(false);
        rfo.duration(3000);
        rfo.count(6);
        rfo.color(R.color.alpha_1);
        rfo.load(R.layout.item_fragment_home_find);
        bannerHelper = rfo.show();
    }

    public final void readArguments() {
        // With no arguments, the fields keep their "" defaults. With arguments, a missing scenicId
        // or resType becomes "0" and a missing position becomes 0.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            position = bundle.getInt("POSITION", 0);
            scenicId = bundle.getString("scenicId", "0");
            resType = bundle.getString("resType", "0");
        }
    }


    @Override
    public void onClick(CommonViewHolder holder, int position) {
        // The count is raised only in memory, and the row gets a partial refresh tagged with the
        // payload "UpdateClick". For example, 41 clicks shows as 42 until the next load.
        if (DisplayUtil.notEmpty(articles)) {
            int clicks = articles.get(position).getClicks() + 1;
            articles.get(position).setClicks(clicks);
            adapter.notifyItemChanged(position, "UpdateClick");
        }
        // The detail screen gets the article id and the resType string read from the arguments.
        Intent intent = new Intent(getActivity(), StrategyDetailActivity.class);
        intent.putExtra("id", articles.get(position).getId());
        intent.putExtra("type", resType);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is cleared and dropped, and the presenter is detached, so late callbacks no
        // longer reach this view.
        if (articles != null) {
            articles.clear();
            articles = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showArticleInfo(ArticleBean articleBean) {

    }

    @Override
    public void showArticleResult(List<ArticleBean> list) {
        // A null or empty result only hides the skeleton. The previous items stay on screen.
        if (DisplayUtil.isEmpty(list)) {
            bannerHelper.hide();
            return;
        }
        articles.clear();
        articles.addAll(list);
        bannerHelper.hide();
        adapter.notifyDataSetChanged();
        // The event is posted on the default EventBus after the adapter has been notified, so the
        // receiver sees the new row count.
        ViewPagerViewHeightEvent viewPagerViewHeightEvent = new ViewPagerViewHeightEvent();
        viewPagerViewHeightEvent.setView(getRootView());
        viewPagerViewHeightEvent.setPosition(position);
        org.greenrobot.eventbus.EventBus.getDefault().post(viewPagerViewHeightEvent);

    }


    /**
     * Shows the shared loading dialog with the given text. hideLoding closes it through the same
     * DialogUtil.
     */
    @Override
    public void showLoding(String pag) {
        DialogUtil.showLoading(getActivity(), pag);
    }

    @Override
    public void showerr(String error) {
        ToastUtils.show(error);
    }


    public class ArticleSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing; // 间隔像素

        public ArticleSpacingDecoration(Context context) {
            // 5 dp is turned into pixels once per decoration. Each item gets that offset on all
            // four sides, so neighbouring items end up 10 dp apart and the outer edges 5 dp from
            // the list.
            this.spacing = ScreenUtil.dip2px(context, 5.0f);

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(spacing, spacing, spacing, spacing); // 设置每个项的偏移量
        }
    }

}

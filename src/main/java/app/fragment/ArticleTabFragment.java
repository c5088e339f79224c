/*
 * Shows one category's articles in a two-column vertical staggered grid inside a status view that
 * can show progress or content. initView builds the adapter, shows progress, and creates and
 * attaches the presenter. loadData then sizes the view and requests either tagged articles
 * (resType "5") or up to 200 articles. When the parent is AreaStrategyFragment, it receives this
 * page's root view and position, and its hasMultipleClasses answer shortens the list height by 46
 * dp. A result replaces the shared list, and a tap opens StrategyDetailActivity with the article
 * id and resType.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.StrategyDetailActivity;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.ArticleModel;
import com.dallevan.presenter.ArticlePresenter;
import com.dallevan.view.ArticleView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.ui.SpacingDecoration;
import app.ui.imageloader.ConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略分类列表Fragment
 */
public class ArticleTabFragment extends BaseLazyFragment implements BaseRecyclerAdapter.OnItemClickListener, ArticleView<ArticleBean> {

    public StatusRecyclerView recyclerView;

    public ArticlePresenter presenter;

    /**
     * Created in initData and passed to the adapter in initView, so results written here are what
     * the adapter shows. Before initData runs it is null.
     */
    public List<ArticleBean> articles;

    public BaseRecyclerAdapter<ArticleBean> adapter;

    public String articleId = "";
    public String resType = "";
    public String tagsId = "";

    /**
     * Set only by readParentFlag. When true, applyLayoutParams takes 46 dp off the list height.
     */
    public boolean inTabPager = false;

    public int position = 0;

    /**
     * tagsId is the class id converted to a String, so articleClassBean must not be null.
     */
    public static ArticleTabFragment newInstance(int position, String id, String resType, ArticleClassBean articleClassBean) {
        ArticleTabFragment articleTabFragment = new ArticleTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        bundle.putString("ID", id);
        bundle.putString("resType", resType);
        bundle.putString("tagsId", TypeConvertUtil.intToString(articleClassBean.getId()));
        articleTabFragment.setArguments(bundle);
        return articleTabFragment;
    }


    @Override
    public void loadData() {
        initView();
        initEvent();
        applyLayoutParams();

        // resType is compared as the string "5". That case asks for tagged articles using
        // articleId and tagsId. All other values request page "0" with size "200", and articleId
        // goes in the same argument slot that ArticleListFragment fills with scenicId.
        if ("5".equals(resType)) {
            presenter.getArticleListTag(articleId, resType, tagsId);
        } else {
            presenter.getArticleList(resType, "", "0", "200", articleId, "");
        }
    }

    @Override
    public void prepareData() {
        readArguments();
        initData();
    }

    @Override
    public void hideLoding() {
        // Switches the status view from progress to content.
        recyclerView.showContent();
    }

    public void initData() {
        articles = new ArrayList<>();
    }

    public void initEvent() {
    }

    public void initView() {
        // 攻略
        recyclerView = (StatusRecyclerView) findView(R.id.recyclerView);
        StaggeredGridLayoutManager fullyLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpacingDecoration(getActivity(),5));
        recyclerView.setLayoutManager(fullyLayoutManager);
        adapter = new BaseRecyclerAdapter<ArticleBean>(getActivity(), R.layout.item_fragment_strategy, articles) {
            @Override
            public void setViewContent(CommonViewHolder holder, ArticleBean item) {
                // The small picture is preferred. An empty small URL falls back to the big one.
                String url = StringUtil.isEmpty(item.getFaceSmallPic()) ? item.getFaceBigPic() : item.getFaceSmallPic();
                holder.loadImage(getActivity(), R.id.ivImage, url, 4);
                holder.setText3(R.id.tv1, item.getArticleName());
                holder.setText3(R.id.tv2, item.getSlogan());
                holder.setText3(R.id.textView124, item.getClicks() + "");
                //字体背景
                holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
                holder.getView(R.id.tv2).setBackgroundResource(R.color.transparent);
                // The slogan is bound but always hidden, while the click count is always shown.
                holder.getView(R.id.tv2).setVisibility(View.GONE);
                holder.getView(R.id.textView124).setVisibility(View.VISIBLE);
                FrameLayout cardView = holder.getRootView().findViewById(R.id.cardView3);
                float pohot = 58.0f;
                // h is the column width: half of (screen width minus 58 dp). On a 1080 px screen
                // at density 3, 58 dp is 174 px, so h = (1080 - 174) / 2 = 453.
                float h = (ScreenUtil.getScreenWidth(holder.getRootView().getContext()) - DisplayUtil.dip2px(mContext,pohot)) / 2.0f;
                // The card height keeps the picture's aspect ratio. A 400 x 600 picture gives 1.5
                // × 453 = 679.5, which becomes 679 px.
                float height = (item.getPicHeight() * 1.0f / item.getPicWidth()) * h;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                layoutParams.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
                // A picHeight of 0 gives a square card of h pixels. The card's existing params
                // object is changed in place.
                layoutParams.height = (item.getPicHeight()==0?(int)h:(int) height);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Progress stays up until hideLoding or an empty result calls showContent.
        recyclerView.showProgressState();
        // The presenter is created here, not in loadData, so initView must run before either
        // request in loadData.
        presenter = createPresenter();
        presenter.attachView(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_area_strategy;
    }

    public final void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // position is read, and the root view handed to the parent, only under
            // AreaStrategyFragment. Otherwise position stays 0.
            if (getParentFragment() instanceof AreaStrategyFragment) {
                position = bundle.getInt("POSITION", 0);
                ((AreaStrategyFragment) getParentFragment()).setPageObject(getRootView(), position);
            }
            // A missing ID defaults to "-1", and missing tagsId and resType default to "".
            articleId = bundle.getString("ID", "-1");
            tagsId = bundle.getString("tagsId", "");
            resType = bundle.getString("resType", "");

        }
    }


    public final ArticlePresenter createPresenter() {
        return new ArticlePresenter(new ArticleModel());
    }

    public final void readParentFlag() {
        if (getParentFragment() instanceof AreaStrategyFragment) {
            inTabPager = ((AreaStrategyFragment) getParentFragment()).hasMultipleClasses();
        }
    }

    @Override
    public void onClick(CommonViewHolder holder, int position) {
        Intent intent = new Intent(getActivity(), StrategyDetailActivity.class);
        intent.putExtra("id", articles.get(position).getId());
        intent.putExtra("type", resType);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (articles != null) {
            articles.clear();
            articles = null;
        }
        if (presenter != null) {
            // Nulled after detach, so the fragment no longer holds the presenter.
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The height comes from the saved "Flspace" string. The width is the screen width minus 48 dp.
     * With Flspace "1200" at density 3 inside a multi-class parent, the height is 1200 - 138 =
     * 1062 px, and a 1080 px screen gives a width of 1080 - 144 = 936 px.
     */
    public final void applyLayoutParams() {
        readParentFlag();
        String height = ConfigManager.getInstance(getActivity()).getString("Flspace");
        int heightValue = TypeConvertUtil.stringToInt(height);
        int dp = DisplayUtil.dip2px(getActivity(), 46f);
        int dp1 = inTabPager ? heightValue - dp : heightValue;
        int width = ScreenUtil.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 48f);
        // New RelativeLayout params carry no rules or margins, so any placement set for this view
        // in the layout XML is replaced.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, dp1);
        recyclerView.setLayoutParams(layoutParams);
    }


    @Override
    public void showArticleInfo(ArticleBean articleBean) {

    }

    @Override
    public void showArticleResult(List<ArticleBean> list) {
        // A null or empty result leaves the old items in place and only swaps progress for
        // content.
        if (DisplayUtil.isEmpty(list)) {
            this.recyclerView.showContent();
            return;
        }
        articles.clear();
        articles.addAll(list);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showLoding(String pag) {

    }

    @Override
    public void showerr(String error) {
        ToastUtils.show(error);
    }
}

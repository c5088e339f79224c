/*
 * Shared screen for one recommendation category: a horizontal banner of records, a horizontal chip
 * list of categories, and a pager with one RecommendListFragment2 per category. onCreate reads
 * optional coordinates and lets the subclass set articleType and the titles. It then finds the
 * views and builds the chip list and banner over lists created beforehand. Finally it attaches
 * three presenters and requests the tags and banner data. Subclasses receive the results through
 * the view callbacks and refill records or articleClasses in place. A chip tap marks that chip
 * selected and moves the pager. onDestroy nulls both lists and detaches the presenters.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.dallevan.R;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.RecommendModel;
import com.dallevan.presenter.ArticleClassPresenter;
import com.dallevan.presenter.ArticlePresenter;
import com.dallevan.presenter.RecommendPresenter;
import com.dallevan.ui.CustomViewPager;
import com.dallevan.view.ArticleClassView;
import com.dallevan.view.ArticleView;
import com.dallevan.view.RecommendView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.adapter.ArticleClassAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.fragment.RecommendListFragment2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecommendActivity extends AppBaseActivity implements ArticleClassView<ArticleClassBean>,
        ArticleView<ArticleBean>, RecommendView<RecommendBean> {

    public ArticlePresenter articlePresenter;
    public RecommendPresenter recommendPresenter;

    /**
     * Only a default; subclasses overwrite it in setDefaultType before onCreate reads it.
     */
    public String articleType = "7";
    /**
     * Holds the type that the last loadData call requested.
     */
    public String currentType = "";
    public TextView titleView1, titleView2;
    public RefreshLayout refreshLayout;
    public String keyword = "";
    /**
     * Both paging values are passed as-is to getPerRecommendList on every load.
     */
    public String pageIndex = "1";
    public String pageSize = "100";
    /**
     * Default coordinates, replaced when the intent carries "lng". They go to the recommend
     * request, to every pager fragment, and to the delicacy detail screen.
     */
    public String longitude = "119.791197";
    public String latitude = "25.503672";
    public RecyclerView bannerList, foodClassRecycler;
    public CustomViewPager contentPager;

    public ArticleClassPresenter articleClassPresenter;
    public ArticleClassAdapter foodClassAdapter;
    /**
     * The same list is handed to foodClassAdapter and to each ArticleClassPagerAdapter, so it must
     * be refilled in place rather than reassigned.
     */
    public List<ArticleClassBean> articleClasses;

    /**
     * bannerAdapter was built over this list, so subclasses refill it with clear and addAll; a
     * newly assigned list would not be the one the adapter holds.
     */
    public List<RecommendBean.DataBean.RecordsBean> records;
    public BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean> bannerAdapter;
    public SkeletonScreen bannerHelper;

    /**
     * One page per category. Coordinates are read when a fragment is first created, so a page
     * already made keeps the values it started with.
     */
    public class ArticleClassPagerAdapter extends FragmentPagerAdapter {

        public List<ArticleClassBean> classes;

        public ArticleClassPagerAdapter(androidx.fragment.app.FragmentManager fm, List<ArticleClassBean> classes) {
            super(fm);
            this.classes = classes;
        }

        @Override
        public int getCount() {
            return classes.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Turns the category id into a string, for example 7 becomes "7". The tag type goes in
            // as the second argument and false as the last.
            String uuid = classes.get(position).getId() + "";
            int flag_comment = classes.get(position).getTagType();
            return RecommendListFragment2.newInstance(position, flag_comment, uuid, BaseRecommendActivity.this.longitude, BaseRecommendActivity.this.latitude, false);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classes.get(position).getName();
        }
    }

    public final ArticleClassPresenter createArticleClassPresenter() {
        return new ArticleClassPresenter(new ArticleModel());
    }

    public abstract void setDefaultType();

    public abstract void setFirstTitle(TextView title);

    public abstract void setSecondTitle(TextView title);

    public void loadData() {
        // The type is fixed at the start of the request, so a later change to articleType does not
        // alter which branch runs for this call.
        currentType = articleType;
        // types "7" and "4" come from the article list, all others from the recommend list
        switch (currentType) {
            case "7":
            case "4":
                articlePresenter.getArticleList(currentType, "", "", "", "", "");
                break;
            default:
                recommendPresenter.getPerRecommendList(currentType, keyword, pageIndex, pageSize, longitude, latitude, "1");
                break;
        }
    }

    public void bindViewToPosition(View view, int position) {
        contentPager.setObjectForPosition(view, position);

    }

    /**
     * Static entry point used by the chip click listener.
     */
    public static void selectTab(BaseRecommendActivity activity, int position) {
        activity.updateTabSelection(position);
    }

    /**
     * Exactly one chip ends up selected. For four chips and index 2, the statuses become 0, 0, 1,
     * 0. The index must lie within articleClasses, or get throws. The chip list is then redrawn
     * and scrolled to bring the chip into view.
     */
    public final void updateTabSelection(int index) {
        articleClasses.get(index).setStatus(1);
        for (int i = 0; i < articleClasses.size(); i++) {

            if (i != index) {
                articleClasses.get(i).setStatus(0);
            }
        }
        foodClassAdapter.notifyDataSetChanged();
        foodClassRecycler.smoothScrollToPosition(index);
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_base_recommend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scenicId = getIntent().getStringExtra("scenicId");
        // Latitude is read only together with "lng". If "lat" is absent, getStringExtra gives
        // null.
        if (getIntent().hasExtra("lng")) {
            longitude = getIntent().getStringExtra("lng");
            latitude = getIntent().getStringExtra("lat");
        }
        // Must run before getTagsList and loadData, which both read articleType.
        setDefaultType();
        // initView assigns refreshLayout and the lists, so it must come before the refresh
        // settings and the setup methods.
        initView();
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Both lists are created before setupFoodClassList and setupBanner give them to their
        // adapters.
        records = new ArrayList<>();
        articleClasses = new ArrayList<>();
        setupFoodClassList();
        setFirstTitle(titleView1);
        setSecondTitle(titleView2);

        articleClassPresenter = createArticleClassPresenter();
        articleClassPresenter.attachView(this);
        // The categories requested for articleType arrive later through showArticleClassResult.
        articleClassPresenter.getTagsList(articleType);
        articlePresenter = new ArticlePresenter(new ArticleModel());
        articlePresenter.attachView(this);
        recommendPresenter = new RecommendPresenter(new RecommendModel());
        recommendPresenter.attachView(this);
        // setupBanner runs before loadData, so bannerAdapter and bannerHelper exist by the time a
        // banner result is delivered.
        setupBanner();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        records.clear();
        // Subclass callbacks test records for null, so results delivered after this point are
        // ignored.
        records = null;
        articleClasses.clear();
        articleClasses = null;
        articlePresenter.detachView();
        recommendPresenter.detachView();
        articleClassPresenter.detachView();
    }

    /**
     * Builds the horizontal banner over records. Each item shows the small picture and name, and a
     * tap opens a detail screen chosen by type. The shimmer skeleton covers the list until data
     * arrives.
     */
    public final void setupBanner() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bannerList.setLayoutManager(manager);
        bannerAdapter = new BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean>(BaseRecommendActivity.this, R.layout.item_recommend_banner, records) {
            @Override
            public void setViewContent(CommonViewHolder holder, RecommendBean.DataBean.RecordsBean b) {
                ConstraintLayout flex_item4 = holder.getRootView().findViewById(R.id.recyclerviewItem);
                holder.setLayoutWidth(getActivity(), flex_item4, 0.872f);
                holder.loadImage(mContext, R.id.ivImage, b.getFaceSmallPic(), 4);
                holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
                holder.setText3(R.id.tv1, b.getResName());
            }
        };
        bannerList.setAdapter(bannerAdapter);
        // The target screen depends on articleType at tap time: "1" opens ScenicSpotDetailActivity
        // with "id", and "3" opens HotelDetailActivity with the key "ID". Any other type opens
        // DelicacyDetailActivity with id, type and coordinates.
        bannerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int pos) {
                Intent intent = new Intent();
                if (articleType.equals("1")) {
                    intent.putExtra("id", records.get(pos).getId());
                    intent.setClass(mContext, ScenicSpotDetailActivity.class);
                } else if (articleType.equals("3")) {
                    intent.putExtra("ID", records.get(pos).getId());
                    intent.setClass(mContext, HotelDetailActivity.class);
                } else {
                    intent.setClass(mContext, DelicacyDetailActivity.class);
                    intent.putExtra("id", records.get(pos).getId());
                    intent.putExtra("type", articleType);
                    intent.putExtra("lng", longitude);
                    intent.putExtra("lat", latitude);
                }
                startActivity(intent);
            }
        });
        // Shows three shimmering placeholders using the banner item layout, with a 3000 ms shimmer
        // cycle, in place of bannerAdapter until hide is called.
        RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(bannerList);
        builder.adapter(bannerAdapter);
        builder.shimmer(true);
        builder.color(R.color.alpha_2);
        builder.frozen(false);
        builder.duration(3000);
        builder.count(3);
        builder.load(R.layout.item_recommend_banner);
        // Subclasses call bannerHelper.hide() each time records is refilled.
        bannerHelper = builder.show();
    }

    public final void initView() {
        titleView1 = findViewById(R.id.textView143);
        titleView2 = findViewById(R.id.textView144);
        refreshLayout = findViewById(R.id.refreshLayout);
        bannerList = findViewById(R.id.recyclerView14);
        RecyclerView contentList = findViewById(R.id.recyclerView15);
        contentPager = findViewById(R.id.viewPager);
        foodClassRecycler = findViewById(R.id.recyclerView17);
    }

    /**
     * Builds the horizontal chip list over articleClasses. The decoration adds a 10 dp right gap
     * after every chip, converted to pixels for the screen. A tap selects the chip and moves the
     * pager to the same index.
     */
    public final void setupFoodClassList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        foodClassRecycler.setLayoutManager(layoutManager);
        foodClassRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, ScreenUtil.dip2px(mContext,
                        10.0f), 0);
            }
        });
        foodClassAdapter = new ArticleClassAdapter(mContext, R.layout.item_food_class, articleClasses);
        foodClassRecycler.setAdapter(foodClassAdapter);
        foodClassAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                BaseRecommendActivity.selectTab(BaseRecommendActivity.this, position);
                contentPager.setViewPagerCurrentItem(position, true);
            }
        });
    }

    /**
     * Creates a new adapter on each call over the current articleClasses. Each call also adds
     * another listener, which resets the pager height for the selected page.
     */
    public void setupPager() {
        ArticleClassPagerAdapter adapter = new ArticleClassPagerAdapter(getSupportFragmentManager(), articleClasses);
        contentPager.setAdapter(adapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                contentPager.resetHeight(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Copies only id, small picture and article name (as resName) into banner records, in list
     * order. A null or empty input gives a new empty list.
     */
    public List<RecommendBean.DataBean.RecordsBean> convertArticles(List<ArticleBean> rs) {
        if (DisplayUtil.isEmpty(rs)) {
            return new ArrayList<>();
        }
        List<RecommendBean.DataBean.RecordsBean> resList = new ArrayList<>();
        for (ArticleBean b : rs) {
            RecommendBean.DataBean.RecordsBean bb = new RecommendBean.DataBean.RecordsBean();
            bb.setId(b.getId());
            bb.setFaceSmallPic(b.getFaceSmallPic());
            bb.setResName(b.getArticleName());
            resList.add(bb);
        }
        return resList;
    }
}

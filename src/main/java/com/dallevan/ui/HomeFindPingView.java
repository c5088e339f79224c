/*
 * Shows a horizontal row of article-category tabs above a pager with one page per category.
 * Construction inflates the layout and asks an ArticleClassPresenter for the category list. The
 * result fills articleClassBeans, refreshes the tab adapter and creates the pager adapter. Tab
 * taps and page swipes both go through switchTabLayout, which marks one category with status 1 and
 * the rest with 0. initChildFragmentManager must run before the list arrives, because it creates
 * the tab adapter and supplies the fragment manager for the pages.
 */
package com.dallevan.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;

import com.dallevan.R;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.framework.ui.EasyLoadingView;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.model.ArticleModel;
import com.dallevan.presenter.ArticleClassPresenter;
import com.dallevan.view.ArticleClassView;

import app.adapter.ArticleClassAdapter;
import app.adapter.StrategyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的文章分类列表视图
 */
public class HomeFindPingView extends FrameLayout implements ArticleClassView<ArticleClassBean> {
    public Context mContext;
    public RecyclerView tabsRecyclerView;
    public EasyLoadingView easyLoadingView;
    public ArticleClassPresenter articleClassPresenter;
    public List<ArticleClassBean> articleClassBeans;
    public ArticleClassAdapter classAdapter;
    public CustomViewPager viewPager;
    /**
     * Set only by initChildFragmentManager. The pager adapter is built with it.
     */
    public FragmentManager childFragmentManager;

    public HomeFindPingView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public HomeFindPingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public HomeFindPingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private ArticleClassPresenter initClassPresenter() {
        return new ArticleClassPresenter(new ArticleModel());
    }

    private void initFragmentAdapter(List<ArticleClassBean> beanList) {
        // The pager adapter receives the same list instance as the tabs, so page positions match
        // tab indexes.
        StrategyPagerAdapter adapter = new StrategyPagerAdapter(childFragmentManager, beanList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes first so the pager takes the height of the page now shown, then marks
                // that page's tab as selected.
                viewPager.resetHeight(position);
                switchTabLayout(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initTabs() {
        LinearLayoutManager tablayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        tabsRecyclerView.setLayoutManager(tablayoutManager);
        tabsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every tab gets 6dp of space on its right side only.
                outRect.set(0, 0, ScreenUtil.dip2px(mContext, 6.0F), 0);
            }
        });
        classAdapter = new ArticleClassAdapter(mContext, R.layout.item_food_class, articleClassBeans);
        tabsRecyclerView.setAdapter(classAdapter);

        // A tap marks the tab and smooth-scrolls the pager. When the page actually changes,
        // onPageSelected marks it again and resizes the pager.
        classAdapter.setOnItemClickListener((view, index) -> {
            switchTabLayout(index);
            viewPager.setViewPagerCurrentItem(index, true);
        });

    }


    private void initView() {
        // Created first because the tab adapter and the result callback both work on this one
        // list.
        articleClassBeans = new ArrayList<>();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_home_find_ping, this);
        tabsRecyclerView = inflate.findViewById(R.id.tl_tab_find);

        easyLoadingView = inflate.findViewById(R.id.easy_loading);
        viewPager = inflate.findViewById(R.id.viewPager_find);
        articleClassPresenter = initClassPresenter();
        articleClassPresenter.attachView(this);
        articleClassPresenter.getArticleClassList("10");
    }


    @Override
    public void showArticleClassResult(List<ArticleClassBean> list) {
        // A null list is ignored. An empty list clears the tabs and still installs a new pager
        // adapter.
        if (list == null) {
            return;
        }
        articleClassBeans.clear();
        articleClassBeans.addAll(list);
        classAdapter.notifyDataSetChanged();
        initFragmentAdapter(articleClassBeans);
    }

    @Override
    public void showLoding(String title) {
        easyLoadingView.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoding() {
        easyLoadingView.setVisibility(GONE);
    }

    @Override
    public void showerr(String err) {
        // An error only hides the loading view; no message is shown.
        hideLoding();
    }


    public void initChildFragmentManager(FragmentManager childFragmentManager) {
        this.childFragmentManager = childFragmentManager;
        initTabs();
    }

    public CustomViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 切换 TabLayout 当前选中位置
     *
     * @param index TabLayout 中的位置
     */
    private void switchTabLayout(int index) {
        // Throws IndexOutOfBoundsException when index is outside the list. For index 2 of 4 tabs,
        // the statuses become 0, 0, 1, 0.
        articleClassBeans.get(index).setStatus(1);
        for (int i = 0; i < articleClassBeans.size(); i++) {
            // 清空其他 item
            if (i != index) {
                articleClassBeans.get(i).setStatus(0);
            }
        }
        // Refreshes everything so each tab rebinds with its new status, then scrolls the row until
        // the chosen tab is visible.
        classAdapter.notifyDataSetChanged();
        tabsRecyclerView.smoothScrollToPosition(index);
    }
}

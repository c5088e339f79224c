/*
 * Shows one page of an area strategy screen: a horizontal row of article class tabs above a pager
 * with one ArticleTabFragment per class. The lazy base class calls prepareData when the view is
 * inflated and loadData once the page is both visible and created. loadData reads the arguments,
 * finds the views, builds the tab list and the presenter, then asks the presenter for the classes
 * of articleType. The result arrives in showArticleClassResult, which fills the shared classList
 * and builds the pager over it, so tabs and pages share one list and its indexes. Tab clicks and
 * page swipes both go through selectClass, which keeps the highlighted tab in step with the page.
 */
package app.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallevan.R;
import com.dallevan.activity.AreaStrategyActivity;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.ArticleModel;
import com.dallevan.presenter.ArticleClassPresenter;
import com.dallevan.ui.CustomViewPager;
import com.dallevan.view.ArticleClassView;

import app.adapter.ArticleClassAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaStrategyFragment extends BaseLazyFragment implements ViewPager.OnPageChangeListener, ArticleClassView<ArticleClassBean> {

    /**
     * Argument keys shared by newInstance and initArguments; renaming one side alone makes the
     * read fall back to its default.
     */
    private final static String POSITION = "POSITION";
    private final static String TYPE = "type";
    private final static String SCENICID = "scenicId";
    public RecyclerView tabRecyclerView;
    public CustomViewPager viewPager;
    public RelativeLayout tabContainer;
    /**
     * Index of this page in the host; showArticleClassResult also reads it, and index 1 always
     * hides the tab row.
     */
    public int position=0;

    /**
     * Backs both the tab adapter and the pager adapter; created in prepareData before loadData
     * runs, then emptied and nulled in onDestroy.
     */
    public List<ArticleClassBean> classList;
    public ArticleClassAdapter classAdapter;
    public ArticleClassPresenter presenter;
    /**
     * Replaced in initArguments, where a missing key or a null value yields "-1".
     */
    public String scenicId ="";
    public String articleType = "5";
    public AreaStrategyFragment() {
    }

    /**
     * Keeps the page index, article type and scenic id in the fragment arguments, so they are
     * still there when the system recreates the fragment.
     */
    public static AreaStrategyFragment newInstance(int position, int type, String scenicId) {
        AreaStrategyFragment fragment = new AreaStrategyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        bundle.putInt(TYPE,type);
        bundle.putString(SCENICID,scenicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        // Order matters: initView must find tabRecyclerView before initTabList uses it, and
        // initTabList creates the presenter that the last line calls.
        initArguments();
        initView();
        initTabList();
        initEvent();
        presenter.getTagsList(articleType);
    }

    @Override
    public void prepareData() {
        // Runs from onCreateView, before loadData, so classList exists before the tab adapter is
        // built over it.
        initData();
    }
    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    public void initData() {
        classList = new ArrayList<>();
    }

    public void initEvent() {

    }

    public void initView() {
        tabRecyclerView = findView(R.id.tl_tab);
        tabContainer = findView(R.id.rl_tab);
        viewPager = findView(R.id.viewPager);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_area_strategy_pager;
    }

    /**
     * 解析传入的参数
     */
    public final void initArguments() {
        if (null != getArguments()) {
            Bundle bundle = getArguments();
            // Only an AreaStrategyActivity host is told which root view belongs to this page
            // index; any other host skips this step.
            if (getActivity() instanceof AreaStrategyActivity) {
                ((AreaStrategyActivity) getActivity()).bindViewToPosition(getRootView(), bundle.getInt(POSITION, 0));
            }
            // A missing type argument reads as 0, which still replaces the field's initial value.
            articleType = TypeConvertUtil.intToString(bundle.getInt(TYPE, 0));
            position = bundle.getInt(POSITION, 0);
            scenicId = bundle.getString(SCENICID,"-1");
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onDestroy() {
        // The base onDestroy runs first; then the list is emptied and the presenter is detached
        // from this view and dropped.
        super.onDestroy();
        if (classList != null) {
            classList.clear();
            classList = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Passes the new index to the pager's resetHeight, then highlights the matching tab so
        // swipes and tab clicks stay in step.
        viewPager.resetHeight(position);
        selectClass(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pager adapter over the same list object as classList, so its page count follows that list.
     */
    public class ClassPagerAdapter extends FragmentPagerAdapter {

        public List<ArticleClassBean> classes;

        public ClassPagerAdapter(FragmentManager fm, List<ArticleClassBean> classes) {
            super(fm);
            this.classes = classes;
        }

        @Override
        public int getCount() {
            return classes.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Scenic id and article type are read from the outer fragment each time a page is
            // first created, not when the adapter is built.
            return ArticleTabFragment.newInstance(position,getScenicId(AreaStrategyFragment.this),getArticleType(AreaStrategyFragment.this), classes.get(position));
        }

    }

    /**
     * Static accessors through which the inner adapter reads the outer fragment's fields.
     */
    public static String getScenicId(AreaStrategyFragment areaStrategyFragment) {
        return areaStrategyFragment.scenicId;
    }

    public static String getArticleType(AreaStrategyFragment areaStrategyFragment) {
        return areaStrategyFragment.articleType;
    }

    public final ArticleClassPresenter createPresenter(){
        return new ArticleClassPresenter(new ArticleModel());
    }
    /**
     * 初始化viewpager
     */
    public final void setupViewPager(List<ArticleClassBean> classes) {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        ClassPagerAdapter pagerAdapter = new ClassPagerAdapter(getChildFragmentManager(), classes);
        viewPager.setScrollble(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // Page changes then reach this fragment's onPageSelected.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 初始化tab
     */
    public final void initTabList() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        tabRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10dp of space to the right of every tab, converted to pixels for the
                // current screen.
                outRect.set(0, 0, ScreenUtil.dip2px(getActivity(), 10), 0);
            }
        });
        classAdapter = new ArticleClassAdapter(getActivity(), R.layout.item_food_class, classList);
        tabRecyclerView.setAdapter(classAdapter);
        // A tab click highlights that tab and moves the pager to the same index with a smooth
        // scroll.
        classAdapter.setOnItemClickListener((adapter, pos) -> {
            selectClass(pos);
            viewPager.setViewPagerCurrentItem(pos, true);
        });
        // Created and attached here, so getTagsList in loadData must not run before this method.
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showArticleClassResult(List<ArticleClassBean> articleClassList) {
        // Clearing first lets a repeated result replace the list rather than extend it.
        classList.clear();
        //设置默认的分类
        if(DisplayUtil.isEmpty(articleClassList)){
            tabContainer.setVisibility(View.GONE);
            // With no classes in the result, the tab row is hidden and one placeholder class
            // carrying the type parsed back from articleType gives the pager a single page.
            ArticleClassBean classBean = new ArticleClassBean();
            classBean.setType(TypeConvertUtil.stringToInt(articleType));
            classList.add(classBean);
        }else {
            tabContainer.setVisibility(View.VISIBLE);
            classList.addAll(articleClassList);
            classAdapter.notifyDataSetChanged();
        }
        // Page index 1 never shows the tab row, whatever the result held.
        if(position==1){
            tabContainer.setVisibility(View.GONE);
        }
        // Built only after classList is filled; for example, three classes give pages 0 to 2,
        // whose indexes match the tabs.
        setupViewPager(classList);
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(getActivity());
    }

    @Override
    public void showerr(String msg) {
        // An error only closes the loading dialog; the tabs and pager stay as they were.
        DialogUtil.hideLoading();
    }

    public boolean hasMultipleClasses() {
        // True only for two or more classes; the single placeholder added for an empty result
        // counts as one.
        return !DisplayUtil.isEmpty(classList) && classList.size() > 1;
    }

    public void setPageObject(View view, int position) {
        viewPager.setObjectForPosition(view, position);
    }

    public final void selectClass(int pos) {
        // pos must be a valid index into classList. Exactly one class ends with status 1 and all
        // others with 0; for example, three classes and pos 2 give 0, 0, 1.
        classList.get(pos).setStatus(1);
        for (int i = 0; i < classList.size(); i++) {
            if (i != pos) {
                classList.get(i).setStatus(0);
            }
        }
        // Redraws the tabs with the new statuses and scrolls the row to bring the chosen tab into
        // view.
        classAdapter.notifyDataSetChanged();
        tabRecyclerView.smoothScrollToPosition(pos);
    }


}

/*
 * Shows one toilet's details: name, address, score, stall counts, free-stall counts and its
 * comment list. onCreate finds the views and styles the search bar. It creates and attaches two
 * presenters, then reads "toiletId" and "toiletDistance" from the launching intent. When the id is
 * non-empty it starts three requests: detail, status and comments. The presenters report back
 * through showResult, showStatusResult and showCommentResult, while showLoding, hideLoding and
 * showerr share one LoadGate to decide when the loading dialog closes. Two screens are opened for
 * a result: the map picker uses request code 32 and the comment editor uses 33, and
 * onActivityResult handles both.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.CommentBean;
import com.dallevan.bean.NearToiletBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.CommentModel;
import com.dallevan.model.ToiletModel;
import com.dallevan.presenter.CommentPresenter;
import com.dallevan.presenter.ToiletDetailPresenter;
import com.dallevan.util.RequestGuide;
import com.dallevan.view.CommentView;
import com.dallevan.view.ToiletStatusView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import app.adapter.CommentAdapter;
import app.ui.imageloader.LoadGate;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ToiletDetailActivity extends AppBaseActivity implements ToiletStatusView<NearToiletBean>,CommentView<CommentBean> {
    public RefreshLayout refreshLayout;
    public SearchView searchView;
    public RecyclerView recyclerView;
    /**
     * Handed to CommentAdapter in onCreate; showCommentResult refills this same list rather than
     * assigning a new one, then notifies that adapter.
     */
    public List<CommentBean> comments;//评论数据
    /**
     * Stays null until showResult receives a non-empty list, so the comment click and the
     * navigation result both check it before use.
     */
    public NearToiletBean toilet;
    public LinearLayout titleLayout;
    public NestedScrollView scrollView;
    public TextView nameView;
    public TextView distanceView;
    public TextView addressView;
    public TextView scoreView;
    public TextView smartView;
    public TextView hasThirdView;
    public TextView maleCountView;
    public TextView femaleCountView;
    public TextView thirdCountView;
    public TextView maleSurplusView;
    public TextView femaleSurplusView;
    public TextView thirdSurplusView;
    public LoadGate loadingHelper;
    /**
     * Stays empty when the intent has no "toiletId", and then none of the three requests in
     * onCreate are made.
     */
    public String toiletId="";
    public ToiletDetailPresenter toiletPresenter;
    public CommentPresenter commentPresenter;
    public ImageView imageView;
    public CommentAdapter toiletAdapter;
    /**
     * Filled by the separate status request, independently of toilet, so either one may arrive
     * first.
     */
    public NearToiletBean toiletStatus;//厕所状态
    /**
     * The picker returns the tapped position as RESULT_ITEM_ID, and onActivityResult passes it to
     * RequestGuide.request unchanged, so reordering this array changes which name each index
     * means.
     */
    public static final String[] mapNames={"腾讯地图","百度地图","高德地图"};

    /**
     * Builds a presenter on a fresh model; onCreate calls it once and attaches this activity
     * straight after.
     */
    public CommentPresenter createCommentPresenter() {
        return new CommentPresenter(new CommentModel());
    }

    public ToiletDetailPresenter createToiletPresenter() {
        return new ToiletDetailPresenter(new ToiletModel());
    }
    /**
     * 初始化UI
     */
    public void initView() {
        // onCreate calls this right after super.onCreate and before anything else reads these
        // fields.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        searchView = (SearchView) findViewById(R.id.searchView);
        titleLayout= (LinearLayout) findViewById(R.id.titleLayout);
        scrollView= (NestedScrollView) findViewById(R.id.scrollView);
        refreshLayout= (RefreshLayout) findViewById(R.id.refreshLayout);
        imageView= (ImageView) findViewById(R.id.imageView31);
        nameView= (TextView) findViewById(R.id.textView80);
        distanceView= (TextView) findViewById(R.id.textView71);
        addressView= (TextView) findViewById(R.id.textView81);
        scoreView= (TextView) findViewById(R.id.textView82);
        maleCountView= (TextView) findViewById(R.id.textView85);
        femaleCountView= (TextView) findViewById(R.id.textView86);
        thirdCountView= (TextView) findViewById(R.id.textView87);
        smartView= (TextView) findViewById(R.id.textView83);
        hasThirdView= (TextView) findViewById(R.id.textView84);
        maleSurplusView= (TextView) findViewById(R.id.textView85_1);
        femaleSurplusView= (TextView) findViewById(R.id.textView86_1);
        thirdSurplusView= (TextView) findViewById(R.id.textView87_1);
    }

    public void initData() {
        // Must run before onCreate builds the adapter, which receives this list.
        comments=new ArrayList<>();
    }

    /**
     * 设置背景透明度
     */
    public final void setBackgroundAlpha(View view,int alpha){
        // mutate() gives this view its own drawable state, so changing alpha does not also fade
        // other views built from the same background resource.
        view.getBackground().mutate().setAlpha(alpha);//0~255透明度值 ,透明度实现渐变
    }

    public final void initEvent() {

        // The search field here only works as an entry point: as soon as it gains focus the
        // separate SearchActivity is opened.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    Intent intent = new Intent(ToiletDetailActivity.this, SearchActivity.class);
                    startActivity(intent);
                }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //标题栏随滑动距离渐变
                int alpha;
                // Alpha grows linearly with scroll offset, scaled by the title bar's height; with
                // a 150px bar and scrollY 100, 150/255*100 = 58.8, truncated to 58, and by scrollY
                // 434 it reaches 255.
                alpha=(int) (titleLayout.getMeasuredHeight()/255f*scrollY);
                // Clamping keeps the value inside the 0 to 255 range that setAlpha accepts once
                // the user scrolls past the threshold.
                alpha=Math.min(alpha,255);//不超过255
                setBackgroundAlpha(titleLayout,alpha);
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.textview251).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen the same way as the back icon.
                getActivity().finish();
            }
        });
        findViewById(R.id.rt_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail request has delivered a toilet, taps do nothing; request code
                // 33 makes onActivityResult reload the comments on return.
                if(getToilet(ToiletDetailActivity.this)!=null) {
                    Intent intent = new Intent(getActivity(), ToiletCommentActivity.class);
                    intent.putExtra("toiletId", getToiletId(ToiletDetailActivity.this));
                    intent.putExtra("name", getToilet(ToiletDetailActivity.this).getToiletName());
                    startActivityForResult(intent, 33);
                }
            }
        });
        findViewById(R.id.textView78).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes before FindWcToiletActivity starts, so leaving that screen
                // does not come back here.
                finish();
                Intent intent= new Intent(getActivity(),FindWcToiletActivity.class);
                intent.putExtra("line","showLine");
                startActivity(intent);
            }
        });
        findViewById(R.id.textView79).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows mapNames in a bottom menu titled "请选择"; the chosen index returns to
                // onActivityResult under request code 32.
                CommonUtil.toActivity(getActivity(), BottomMenuWindow.createIntent(getActivity()
                        ,mapNames).putExtra("INTENT_TITLE", "请选择"), 32, false);
            }
        });
    }
    @Override
    public int initLayout() {
        return R.layout.activity_toilet_detail;
    }
    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // The toolbar is hidden and the title bar starts fully transparent, matching scrollY 0 in
        // the scroll listener.
        getSearchViewToolBar().hide();
        setBackgroundAlpha(titleLayout,0);
        //以下修改SearchView的背景及字体颜色
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(false);
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        ((ImageView)searchView.findViewById(R.id.search_button)).setImageResource(R.mipmap.icon_sousuo_white);
        searchView.setQueryHint("搜索美食/景点/酒店");
        EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_small));
        editText.setTextColor(ContextCompat.getColor(this,R.color.gray));
        editText.setHintTextColor(ContextCompat.getColor(this,R.color.white));
        //设置recyclerView
        SyLinearLayoutManager layoutManager=new SyLinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        layoutManager.setVerticalScrollEnabled(false);//禁用滑动
        recyclerView.setLayoutManager(layoutManager);
        toiletAdapter=new CommentAdapter(comments, this);
        recyclerView.setAdapter(toiletAdapter);
        refreshLayout.setDragRate(0.5F);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnableLoadMore(true);
        initEvent();
        //创建P层
        toiletPresenter=createToiletPresenter();
        toiletPresenter.attachView(this);
        commentPresenter=createCommentPresenter();
        commentPresenter.attachView(this);
        // Created before the requests start, because showLoding, hideLoding and showerr all use
        // it.
        loadingHelper = LoadGate.create();
        //接受要查询的单个厕所
        if(getIntent()!=null) {
            // Both extras default to empty; a distance of "1.2km" is shown as "距离1.2km", and an
            // empty one leaves just "距离".
            toiletId = getIntent().getExtras().getString("toiletId", "");
            String distance = getIntent().getExtras().getString("toiletDistance", "");
            distanceView.setText(String.format("距离%s",distance));
            if (StringUtil.isNotEmpty(toiletId, true)) {
                // Three independent requests; they may each raise the loading dialog, and their
                // callbacks can arrive in any order.
                toiletPresenter.getAreaToiletDetail(toiletId);
                toiletPresenter.getAreaToiletStatus(toiletId);
                commentPresenter.getToiletCommentList(toiletId);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the attachView calls in onCreate.
        toiletPresenter.detachView();
        commentPresenter.detachView();
    }


    /**
     * 加载
     */
    @Override
    public void showLoding(String msg) {
        // Each call shows the dialog and acquires once; with three requests started, acquire runs
        // three times, and the dialog is dismissed only when isBusy is false after a release.
        DialogUtil.showLoading(this);
        loadingHelper.acquire();
    }


    /**
     * 隐藏加载
     */
    @Override
    public void hideLoding() {
        loadingHelper.release();
        if(!loadingHelper.isBusy()) {
            DialogUtil.hideLoading();
        }
    }

    @Override
    public void showerr(String msg) {
        // The error path releases the gate like hideLoding, so a failed request does not keep the
        // dialog open; the message itself is not shown.
        loadingHelper.release();
        if(!loadingHelper.isBusy()) {
            DialogUtil.hideLoading();
        }
    }

    /**
     * 处理厕所详情
     */
    @Override
    public void showResult(List<NearToiletBean> result) {
        // A null or empty result is ignored, leaving whatever was shown before.
        if(DisplayUtil.isEmpty(result))return;
        bindToilet(result);
    }

    /**
     * 显示第一个厕所的详情
     */
    public final void bindToilet(List<NearToiletBean> result) {
        // Only the first toilet of the list is displayed.
        toilet=result.get(0);
        setImageUseGlide(imageView,toilet.getIconPath());
        nameView.setText(toilet.getToiletName());
        addressView.setText(toilet.getAddress());
        nameView.setBackgroundResource(R.color.transparent);
        // The address row collapses when there is no address, and each label below appears only
        // when its flag is exactly 1.
        addressView.setVisibility(StringUtil.isEmpty(toilet.getAddress())?View.GONE:View.VISIBLE);
        smartView.setVisibility(toilet.getSmart()==1?View.VISIBLE:View.GONE);
        hasThirdView.setVisibility(toilet.getHasThird()==1?View.VISIBLE:View.GONE);
        scoreView.setText(String.format("%s分",StringUtil.getOneDecimalPlace(toilet.getAvgScore())));//分数转换
        maleCountView.setText(String.format("共%s厕位",toilet.getMaleCount()));
        femaleCountView.setText(String.format("共%s厕位",toilet.getFemaleCount()));
        thirdCountView.setText(String.format("共%s厕位",toilet.getThirdCount()));
    }

    @Override
    public void showStatusResult(List<NearToiletBean> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        //这里默认取第一个
        toiletStatus=result.get(0);
        // Each text starts with a full-width comma because it follows the matching total, e.g.
        // "共4厕位" then "，空位3个".
        maleSurplusView.setText(String.format("，空位%s个",toiletStatus.getMaleSurplusCount()));
        femaleSurplusView.setText(String.format("，空位%s个",toiletStatus.getFemaleSurplusCount()));
        thirdSurplusView.setText(String.format("，空位%s个",toiletStatus.getThirdSurplusCount()));
    }

    @Override
    public void showCommentResult(CommonResultListBean<CommentBean> result) {
        // An empty result keeps the old comments; otherwise the list is fully replaced, not
        // appended to.
        if(DisplayUtil.isEmpty(result))return;
        comments.clear();
        comments.addAll(result.getData());
        toiletAdapter.notifyDataSetChanged();

    }

    @Override
    public void showCommentDiscuss(String result) {

    }

    @Override
    public void showCommentPraise(String result) {

    }

    /**
     * These static accessors read or act on fields of the given instance; the comment click
     * handler reads the toilet and id through them.
     */
    public static LinearLayout getTitleLayout(ToiletDetailActivity activity) {
        return activity.titleLayout;
    }

    public static void applyTitleAlpha(ToiletDetailActivity activity, View view, int alpha) {
        activity.setBackgroundAlpha(view, alpha);
    }

    public static String getToiletId(ToiletDetailActivity activity) {
        return activity.toiletId;
    }

    public static NearToiletBean getToilet(ToiletDetailActivity activity) {
        return activity.toilet;
    }

    public static String[] getMapAppNames() {
        return mapNames;
    }

    /**
     * 处理导航
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 32) {
            // A missing intent or a missing extra gives -1, so cancelling the picker starts no
            // navigation.
            int index = intent == null ? -1 : intent.getIntExtra("RESULT_ITEM_ID", -1);
            // Navigation also needs the detail to have arrived, because the destination
            // coordinates and name come from toilet.
            if (index >= 0 && toilet != null) {
                double endLatitude = TypeConvertUtil.stringToDouble(toilet.getLatitude());
                double endLongitude = TypeConvertUtil.stringToDouble( toilet.getLongitude());
                RequestGuide.request(ToiletDetailActivity.this, index,
                        new LatLng(endLatitude, endLongitude),  toilet.getToiletName());
            }
        }
        else if(requestCode==33){//评论厕所
            // Comments are fetched again on return from the comment screen, whatever resultCode it
            // returned.
            commentPresenter.getToiletCommentList(toiletId);
        }
    }
}

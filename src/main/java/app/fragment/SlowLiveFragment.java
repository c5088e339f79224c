/*
 * Shows live streams grouped by theme: a horizontal row of theme chips, a header for the first
 * stream of the selected theme, and a non-scrolling list of that theme's other streams.
 * onViewCreated creates both presenters and registers a refresh broadcast receiver and EventBus.
 * loadData then runs initView, which depends on livePresenter, builds both lists and requests the
 * streams. showLikeResult groups the streams by theme into liveThemeMap, rebuilds classList and
 * selects the first theme through selectClass. Liking the header updates likeCount directly. A
 * row's new count is broadcast instead and applied by LiveRefreshReceiver. canPraise allows one
 * like request at a time, and login code 9 lets loginEvent resend an interrupted like.
 */
package app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.LiveDetailActivity;
import com.dallevan.activity.LoginActivity;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.LiveBean;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.PageBean;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.LiveModel;
import com.dallevan.presenter.ArticlePresenter;
import com.dallevan.presenter.LivePresenter;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.ArticlePraiseView;
import com.dallevan.view.LiveView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.adapter.LiveAdapter;
import app.ui.imageloader.ImageLoader;
import app.viewmodel.CounterViewModel;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SlowLiveFragment extends BaseLazyFragment implements LiveView,ArticlePraiseView<ArticleBean> {
    private static final String TAG = SlowLiveFragment.class.getSimpleName();

    private RecyclerView classRecycler,liveRecycler;
    /**
     * Chip adapter over classList; a chip is drawn checked when its bean's status is 1.
     */
    private BaseRecyclerAdapter<ArticleClassBean> classAdapter;
    private SkeletonScreen classLoader,liveListLoader;
    private LiveAdapter liveAdapter;

    /**
     * Created in onViewCreated, which must run before initView requests the stream list.
     */
    LivePresenter livePresenter;

    private ImageView coverImage;
    private TextView scoreText,titleText,introText,audienceText,likeCountText;
    private View topSpace;
    /**
     * Obtained from the host activity, so its counter is shared with anything else using that
     * activity's CounterViewModel; each value becomes the top margin of topSpace.
     */
    private CounterViewModel viewModel;

    private List<LiveBean> liveList;
    private List<ArticleClassBean> classList;
    /**
     * currentLive is the header stream, set only by selectClass; selectedLive is the row last
     * tapped for a like.
     */
    private LiveBean currentLive,selectedLive;

    /**
     * Header like count, copied from currentLive in selectClass and written back to it in
     * showPraiseResult.
     */
    private int likeCount = 0;
    /**
     * Id of currentLive, sent with header like requests.
     */
    private String currentId = "";
    private boolean canPraise = true;

    private ArticlePresenter articlePresenter;
    /**
     * Keyed by theme name. As a LinkedHashMap it keeps insertion order, so the order of themes in
     * classList, and which theme is selected first, follows the server's order.
     */
    private Map<String,List<LiveBean>> liveThemeMap = new LinkedHashMap<>();

    /**
     * 点赞来源：0点击大播片， 1点击列表播片，默认-1未点击
     */
    private int praiseSource = -1;

    public static SlowLiveFragment newInstance() {
        SlowLiveFragment fragment = new SlowLiveFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Checks the chosen chip, unchecks all others, hides the chip skeleton and scrolls to the
     * chip. For a theme holding [A, B, C], A becomes the header and the list shows [B, C]. If the
     * theme has no streams, the header and list keep their previous content.
     */
    private void selectClass(int position){
        ArticleClassBean classBean = classList.get(position);
        classBean.setStatus(1);
        for (int i = 0; i < classList.size(); i++) {
            if (i != position){
                classList.get(i).setStatus(0);
            }
        }
        classLoader.hide();
        classAdapter.notifyDataSetChanged();
        classRecycler.smoothScrollToPosition(position);
        String key = classList.get(position).getTagName();
        List<LiveBean> dataList = liveThemeMap.get(key);
        if (DisplayUtil.notEmpty(dataList)){
            currentLive = dataList.get(0);
            currentId = currentLive.getId();
            likeCount = currentLive.getLikeCount();
            bindLiveDetail();
            liveList.clear();
            liveList.addAll(dataList);
            // Only liveList loses its first element; addAll copied the references, so the theme's
            // list in liveThemeMap still holds all of its streams.
            liveList.remove(0);
            liveListLoader.hide();
            liveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slow_live;
    }

    @Override
    public void loadData() {
        initView();
    }

    @Override
    public void prepareData() {
        initData();
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    private void initData(){
        liveList = new ArrayList<>();
        classList = new ArrayList<>();
    }

    private void initView() {
        coverImage = (ImageView) findView(R.id.iv);
        scoreText = (TextView) findView(R.id.tv_label_gray);
        titleText = (TextView) findView(R.id.isld_tv2);
        introText = (TextView) findView(R.id.isld_tv3);
        audienceText = (TextView) findView(R.id.isld_tv4);
        likeCountText = (TextView) findView(R.id.isld_tv5);

        classRecycler = (RecyclerView) findView(R.id.rl_class_live);
        liveRecycler = (RecyclerView) findView(R.id.sl_rv2);

        topSpace = findView(R.id.v_top_space);

        viewModel = ViewModelProviders.of(getActivity()).get(CounterViewModel.class);
        // The observer is bound to this fragment's lifecycle, so margin updates stop when the
        // fragment's lifecycle ends.
        viewModel.getCounter().observe(this, integer -> setTopMargin(integer));

        initClassList();
        initLiveList();

        findView(R.id.sl_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),LiveDetailActivity.class);
                // Does nothing until a stream is featured; only selectClass sets currentLive.
                if (currentLive == null){
                    return;
                }
                intent.putExtra("id",currentLive.getId());
                Log.d(TAG, "onClick: id " + currentLive.getId());
                startActivity(intent);
            }
        });

        // Sent after both lists and their skeletons exist, because showLikeResult hides the
        // loaders and notifies the adapters.
        livePresenter.getLiveListNew("0","0");

        likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The source is recorded before the login check, so loginEvent resends the header
                // like after login.
                praiseSource = 0;
                if (UserUtil.getInstance().hasUser()){
                    if (canPraise && currentLive != null){
                        canPraise = false;
                        articlePresenter.doArticlePraise(currentId,"10");
                    }
                }else {
                    // Code 9 is the value loginEvent waits for, so only a login started here
                    // triggers the resend.
                    LoginCallBackUtil.getInstance().setLoginCallBackCode(9);
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    public void setTopMargin(int margin){
        // The cast requires topSpace to sit in a ConstraintLayout; the value is applied as a pixel
        // top margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topSpace.getLayoutParams();
        layoutParams.topMargin = margin;
        topSpace.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event){
        if (event.getCode() == 9){
            // praiseSource says which item is sent again: the featured live or the tapped row;
            // -1 (nothing tapped) sends nothing, selectedLive being still null.
            if (praiseSource == 0 ? currentLive != null : selectedLive != null){
                if (canPraise){
                    canPraise = false;
                    if (praiseSource == 0){
                        articlePresenter.doArticlePraise(currentLive.getId()+"","10");
                    }else {
                        articlePresenter.doArticlePraise(selectedLive.getId()+"","10");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears and drops both lists, then detaches both presenters; receiver and EventBus
        // cleanup is done in onDestroyView.
        liveList.clear();
        liveList = null;
        classList.clear();
        classList = null;
        livePresenter.detachView();
        articlePresenter.detachView();
    }

    private void initClassList(){
        // Horizontal chip row; each chip gets a 10dp gap on its right only.
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        classRecycler.setLayoutManager(layoutManager);
        classRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //设置右间距
                outRect.set(0,0, ScreenUtil.dip2px(hostActivity, 10),0);
            }
        });
        classAdapter = new BaseRecyclerAdapter<ArticleClassBean>(getActivity(), R.layout.item_class_choose,classList) {
            @Override
            public void setViewContent(CommonViewHolder vh, ArticleClassBean bean) {
                View itemView = vh.getRootView();
                RadioButton button = itemView.findViewById(R.id.ifc_rb);
                button.setBackgroundResource(R.drawable.btn_gray_to_blue);
                button.setChecked(bean.getStatus() == 1);
                button.setText(bean.getTagName());
            }
        };

        //为列表配置加载效果
        RecyclerViewSkeletonScreen.Builder builder;
        // Four placeholder chips without shimmer show until selectClass hides classLoader.
        builder = Skeleton.bind(classRecycler);
        builder.adapter(classAdapter);
        builder.shimmer(false);
        builder.frozen(false);
        builder.count(4);
        builder.load(R.layout.item_class_choose);
        classLoader = builder.show();

        // Tapping a chip re-runs selectClass, which replaces the header and the list.
        classAdapter.setOnItemClickListener((vh,position) -> {
            selectClass(position);
        });
    }

    private void initLiveList(){
        // Vertical list with scrolling turned off through the layout manager.
        SyLinearLayoutManager manager = new SyLinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        manager.setVerticalScrollEnabled(false);
        liveRecycler.setLayoutManager(manager);
        liveAdapter = new LiveAdapter(getActivity(),R.layout.item_live_slow,liveList);
        //为列表配置加载效果
        RecyclerViewSkeletonScreen.Builder builder;
        // Six shimmering placeholder rows on a 3000 ms cycle show until a theme with streams is
        // selected or an empty result arrives.
        builder = Skeleton.bind(liveRecycler);
        builder.adapter(liveAdapter);
        builder.shimmer(true);
        builder.frozen(false);
        builder.count(6);
        builder.duration(3000);
        builder.color(R.color.alpha_1);
        builder.load(R.layout.item_live_slow);
        liveListLoader = builder.show();

        liveAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder vh, int position) {
                Intent intent = new Intent(getActivity(),LiveDetailActivity.class);
                // liveList excludes the header stream, so adapter positions map straight onto it.
                intent.putExtra("id",liveList.get(position).getId());
                startActivity(intent);
            }
        });

        liveAdapter.setListener(new LiveAdapter.OnLiveClickListener() {
            @Override
            public void onLiveClick(CommonViewHolder vh, LiveBean bean) {
                // While a request is pending, the earlier target is kept, so loginEvent and
                // showPraiseResult still refer to the row that was actually sent.
                if (canPraise){
                    praiseSource = 1;
                    selectedLive = bean;
                }
                if (UserUtil.getInstance().hasUser()){
                    if (canPraise){
                        canPraise = false;
                        articlePresenter.doArticlePraise(bean.getId()+"","10");
                    }
                }else {
                    LoginCallBackUtil.getInstance().setLoginCallBackCode(9);
                    CommonUtil.toActivity(getActivity(),new Intent(getActivity(), LoginActivity.class));
                }

            }
        });
    }



    private void bindLiveDetail(){
        // Does nothing while no stream is featured.
        if (DisplayUtil.isEmpty(currentLive)){
            return;
        }
        ImageLoader.loadImageRounded(getActivity(),currentLive.getCoverUrl(),coverImage,4);
        // The average score is shown with one decimal place and the 分 suffix.
        scoreText.setText(String.format("%s分", StringUtil.getOneDecimalPlace(currentLive.getScoreAvg())));
        titleText.setText(currentLive.getTitle());
        introText.setText(currentLive.getIntro());
        titleText.setBackgroundResource(R.color.transparent);
        introText.setBackgroundResource(R.color.transparent);

        audienceText.setText(String.valueOf(currentLive.getAudience()));
        likeCountText.setText(String.valueOf(currentLive.getLikeCount()));
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(getActivity(),msg);
    }

    @Override
    public void showLikeResult(List<LiveBean> list) {
        // An empty result removes both skeletons but keeps any earlier themes and streams on
        // screen.
        if(DisplayUtil.isEmpty(list)){
            classLoader.hide();
            liveListLoader.hide();
            return;
        }

        // Grouping keeps both server order and order within a theme. Example: [A(X), B(Y), C(X)]
        // gives X:[A, C] and Y:[B], so the chips read X, Y. Selecting X shows A in the header and
        // C in the list.
        liveThemeMap.clear();
        for (LiveBean bean : list) {
            if (liveThemeMap.containsKey(bean.getThemeName())){
                List<LiveBean> liveBeans = liveThemeMap.get(bean.getThemeName());
                liveBeans.add(bean);
            }else {
                List<LiveBean> tempList = new ArrayList<>();
                tempList.add(bean);
                liveThemeMap.put(bean.getThemeName(),tempList);
            }
        }

        // The chips are rebuilt from the map keys on every result, in the map's insertion order.
        classList.clear();
        for (Map.Entry<String, List<LiveBean>> entry : liveThemeMap.entrySet()) {
            String key = entry.getKey();
            ArticleClassBean themeBean = new ArticleClassBean();
            themeBean.setTagName(key);
            classList.add(themeBean);
        }
        if (!DisplayUtil.isEmpty(classList)){
            // The first theme is always selected after a non-empty result, replacing any earlier
            // choice.
            selectClass(0);
        }
    }

    @Override
    public void showPageListResult(PageBean<LiveBean> pageBean) {

    }

    @Override
    public void showLiveTheme(List<ArticleClassBean> list) {

    }

    @Override
    public void showResult(List<LiveBean> list) {

    }

    @Override
    public void showThemeResult(List<LiveBean> list) {

    }

    @Override
    public void showerr(String msg) {
        // Reopens the like gate so the user can retry after an error.
        canPraise = true;
        ToastUtils.show(msg);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both presenters use this fragment as their view; the article presenter only serves like
        // requests here.
        livePresenter = new LivePresenter(new LiveModel());
        livePresenter.attachView(this);
        articlePresenter = new ArticlePresenter(new ArticleModel());
        articlePresenter.attachView(this);
        // Registered on the host activity and removed in onDestroyView, so refresh broadcasts
        // reach the list only while the view exists.
        refreshReceiver = new LiveRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("dallevan.action.refresh");
        getActivity().registerReceiver(refreshReceiver,filter);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private LiveRefreshReceiver refreshReceiver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the activity and drops the receiver, then leaves EventBus, pairing each
        // registration in onViewCreated.
        getActivity().unregisterReceiver(refreshReceiver);
        refreshReceiver = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showArticleInfo(ArticleBean bean) {

    }

    @Override
    public void showArticleResult(List<ArticleBean> list) {

    }

    @Override
    public void showPraiseResult(String result) {
        canPraise = true;
        // The gate is reopened before this check, so a result that arrives after detaching still
        // allows later likes.
        if (getActivity() == null) {
            return;
        }
        // Example: likeCount 5 with result "1" shows 4 and writes 4 into currentLive; any other
        // result gives 6.
        if (praiseSource == 0){
            if ("1".equals(result)){
                likeCount--;
                likeCountText.setText(String.valueOf(likeCount));
            }else {
                likeCount ++;
                likeCountText.setText(String.valueOf(likeCount));
            }
            if (currentLive != null){
                currentLive.setLikeCount(likeCount);
            }
        }else {
            // The row's new count is computed from selectedLive and broadcast with its id.
            // LiveRefreshReceiver then updates every matching row, including rows in this
            // fragment.
            int likes = selectedLive.getLikeCount();
            Intent intent = new Intent();
            intent.setAction("dallevan.action.refresh");
            if ("1".equals(result)){
                likes--;
            }else {
                likes++;
            }
            intent.putExtra("count",likes);
            intent.putExtra("id",selectedLive.getId());
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Handles any broadcast whose action contains the refresh action. Each row in liveList whose
     * id matches gets the broadcast count, which defaults to 0 when absent, and is redrawn with
     * payload 1.
     */
    public class LiveRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().contains("dallevan.action.refresh")){
                int refreshCount = intent.getIntExtra("count",0);
                String id = intent.getStringExtra("id");
                Log.d(TAG, "refreshCount = " + refreshCount + " id = "+id);
                for (int i = 0; i < liveList.size(); i++) {
                    LiveBean liveBean = liveList.get(i);
                    if (id.equals(liveBean.getId())){
                        liveBean.setLikeCount(refreshCount);
                        liveAdapter.notifyItemChanged(i,1);
                    }
                }

            }
        }
    }
}

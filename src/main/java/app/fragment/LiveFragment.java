/*
 * Shows one featured live broadcast in a header area and the rest of a live list in a
 * RecyclerView, with a like counter on the featured item. prepareData builds the presenters,
 * registers for login events and reads the tab index; loadData then binds views, sends the first
 * list request and builds the adapter, so it depends on prepareData having run first.
 * showLikeResult takes the first item as the header and hands the remainder to the adapter. A like
 * tap sends a praise request, or opens login and resumes the like from loginEvent;
 * showPraiseResult then steps the count and broadcasts it.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.adapter.ThemePlaybackAdapter;
import app.ui.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseLazyFragment implements LiveView, ArticlePraiseView<ArticleBean> {

    private static final String TAG = LiveFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private ThemePlaybackAdapter adapter;
    private List<LiveBean> liveList;
    /**
     * Tab index from the "POSITION" argument; 1 hides the radio group and requests the list
     * ordered by likes, any other value shows the group and requests the newest list.
     */
    private int position;
    private LivePresenter livePresenter;
    private SmartRefreshLayout refreshLayout;
    private RadioGroup radioGroup;
    private View videoView;
    private ImageView coverImage;
    private TextView scoreText;
    private TextView titleText;
    private TextView introText;
    private TextView audienceText;
    private TextView praiseText;
    /**
     * Featured item, the first element of the last non-empty result; while it is null the header
     * and like taps do nothing.
     */
    private LiveBean currentLive;
    /**
     * Id of currentLive, copied in bindLiveInfo and sent with each like request and the refresh
     * broadcast.
     */
    private String currentId = "";
    /**
     * Count shown in praiseText: reset from currentLive in bindLiveInfo, then moved by one per
     * successful like or unlike.
     */
    private int likeCount = 0;
    private SkeletonScreen skeletonScreen;
    private ArticlePresenter articlePresenter;
    /**
     * 允许点赞
     */
    private boolean praiseEnabled = true;
    /**
     * 本页打开了登录页，登录后由本页继续点赞
     */
    private boolean loginRequested = false;

    /**
     * Stores the tab index under "POSITION", which prepareData reads back.
     */
    public static LiveFragment newInstance(int mPosition) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putInt("POSITION", mPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        initView();
        initEvent();
    }

    @Override
    public void prepareData() {
        initData();
        // EventBus rejects a second registration of the same subscriber, so registration is
        // skipped when it already exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            position = getArguments().getInt("POSITION", 0);
        }
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    private void initData() {
        // Created once and passed by reference to the adapter in initAdapter, so clearing and
        // filling this list changes what the adapter shows.
        liveList = new ArrayList<>();
        this.livePresenter = new LivePresenter(new LiveModel());
        this.livePresenter.attachView(this);

        articlePresenter = new ArticlePresenter(new ArticleModel());
        articlePresenter.attachView(this);
    }

    private void initEvent() {
        // Opens the detail screen for the featured item, passing its id under "id".
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: videoView" );
                if (currentLive == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                intent.putExtra("id", currentLive.getId());
                startActivity(intent);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each change sends a new request: textView0 sends "2", any other button "1", both
                // with "0"; the first request in initView uses the same arguments as textView0.
                if (checkedId == R.id.textView0) {
                    livePresenter.getLiveListNew("2", "0");
                } else {
                    livePresenter.getLiveListNew("1", "0");
                }
            }
        });

        praiseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserUtil userUtil = UserUtil.getInstance();
                // praiseEnabled acts as a pending flag: it is cleared before the request and set
                // again in showPraiseResult or showerr, so taps made while a request is pending
                // are dropped.
                if (userUtil.hasUser()) {
                    if (praiseEnabled && currentLive != null) {
                        praiseEnabled = false;
                        articlePresenter.doArticlePraise(currentId, "10");
                    }
                } else {
                    // Code 9 plus loginRequested let loginEvent recognise this tap and send the
                    // like once login finishes.
                    LoginCallBackUtil.getInstance().setLoginCallBackCode(9);
                    loginRequested = true;
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    CommonUtil.toActivity(getActivity(), loginIntent);
                }

            }
        });
    }


    private void initView() {
        videoView = findView(R.id.videoView);
        radioGroup = findView(R.id.radioGroup);
        recyclerView = findView(R.id.recyclerView);
        NestedScrollView scrollView = findView(R.id.scrollView);
        refreshLayout = findView(R.id.refreshLayout);
        coverImage = findView(R.id.iv);
        scoreText = findView(R.id.tv_label_gray);
        titleText = findView(R.id.textView51);
        introText = findView(R.id.textView52);
        audienceText = findView(R.id.textView53);
        praiseText = findView(R.id.textView54);

        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Refreshing reloads nothing; the header just closes after 1000 ms.
        refreshLayout.setOnRefreshListener(layout -> layout.finishRefresh(1000));

        if (position == 1) {
            radioGroup.setVisibility(View.GONE);
            livePresenter.getLiveListOrderByLike();
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            livePresenter.getLiveListNew("2", "0");
        }
        // The adapter and skeleton are built here, after the first request is sent; showLikeResult
        // uses both.
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_panking;
    }

    /**
     * 登录成功之后响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // 监听点赞事件
        // Every live screen receives the event; only the tab where the like was tapped resends it,
        // not the other tab or a login opened by a live detail above this page.
        int code = loginRequested ? event.getCode() : -1;
        // Cleared on every event, so a later login started elsewhere does not send another like
        // from this tab.
        loginRequested = false;
        // 9 is the code the like handler stores before opening login.
        if (code == 9) {
            if (praiseEnabled && currentLive != null) {
                praiseEnabled = false;
                articlePresenter.doArticlePraise(currentId, "10");
            }
        }
        // The stored callback is removed after every login event, whether or not this tab asked
        // for it.
        LoginCallBackUtil.getInstance().removeLoginCallBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (liveList != null) {
            liveList.clear();
        }
        liveList = null;
        if (livePresenter != null) {
            livePresenter.detachView();
        }
        if (articlePresenter != null) {
            articlePresenter.detachView();
        }
    }

    @Override
    public void showArticleResult(List<ArticleBean> beanList) {

    }

    /**
     * 点赞最佳直播
     */
    @Override
    public void showLikeResult(List<LiveBean> beanList) {
        // A null or empty result hides the skeleton and returns early.
        if (DisplayUtil.isEmpty(beanList)) {
            skeletonScreen.hide();
            return;
        }
        // Example: a result of 5 items makes item 0 the header, binds it, then removes it, leaving
        // 4 rows for the adapter.
        liveList.clear();
        liveList.addAll(beanList);
        currentLive = liveList.get(0);
        bindLiveInfo();
        // Removed only after bindLiveInfo has read it, so the header item does not also appear as
        // a row.
        liveList.remove(0);
        skeletonScreen.hide();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLiveTheme(List<ArticleClassBean> beanList) {

    }

    @Override
    public void showLoding(String err) {
        // The err argument is not shown; only the loading dialog appears.
        DialogUtil.showLoading(getActivity());
    }

    @Override
    public void showPageListResult(PageBean<LiveBean> beanPageBean) {

    }

    @Override
    public void showPraiseResult(String action) {
        // Re-enables the like button now that the request has finished.
        praiseEnabled = true;
        Intent databoardIntent = new Intent();
        databoardIntent.setAction("dallevan.action.refresh");
        // Action "1" lowers the count and any other value raises it; with likeCount 12, "1" shows
        // 11 and anything else 13. The count is changed locally, not read back from the server.
        if ("1".equals(action)) {
            praiseText.setText(String.valueOf(--likeCount));
        } else {
            praiseText.setText(String.valueOf(++likeCount));
        }
        // The broadcast carries the new count and the live id so receivers of
        // "dallevan.action.refresh" can update their own copy.
        databoardIntent.putExtra("count", likeCount);
        databoardIntent.putExtra("id", currentId);
        getActivity().sendBroadcast(databoardIntent);
    }

    @Override
    public void showResult(List<LiveBean> beanList) {

    }

    @Override
    public void showThemeResult(List<LiveBean> beanList) {

    }

    @Override
    public void showerr(String err) {
        // Re-enables liking so a failed like can be tried again.
        praiseEnabled = true;
        DialogUtil.hideLoading();
        ToastUtils.show(err);
    }


    private void initAdapter() {
        SyLinearLayoutManager syLinearLayoutManager = new SyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // Vertical scrolling is turned off on the list, leaving it to the enclosing
        // NestedScrollView.
        syLinearLayoutManager.setVerticalScrollEnabled(false);
        recyclerView.setLayoutManager(syLinearLayoutManager);
        adapter = new ThemePlaybackAdapter(liveList, getActivity(), 2);
        RecyclerViewSkeletonScreen.Builder recyclerBuilderOptions = Skeleton.bind(recyclerView);
        recyclerBuilderOptions.adapter(adapter);
        recyclerBuilderOptions.shimmer(true);
        recyclerBuilderOptions.frozen(false);

        recyclerBuilderOptions.count(6); //骨架列表项显示数量
        recyclerBuilderOptions.duration(3000);
        recyclerBuilderOptions.color(R.color.alpha_1);
        recyclerBuilderOptions.load(R.layout.item_live_theme_playback);
        // The skeleton shows 6 shimmering placeholder rows in place of the adapter until
        // showLikeResult calls hide, which puts the real adapter on the RecyclerView.
        skeletonScreen = recyclerBuilderOptions.show();

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, final int position) {
                Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                // position indexes liveList, which no longer holds the header item, so row 0 is
                // the second item of the result.
                intent.putExtra("id", liveList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showArticleInfo(ArticleBean bean) {

    }

    /**
     * 显示最佳直播数据
     */
    private void bindLiveInfo() {
        // A missing featured item leaves the header as it is.
        if (DisplayUtil.isEmpty(currentLive)) {
            return;
        }
        ImageLoader.loadImageRounded(getActivity(), currentLive.getCoverUrl(), coverImage, 4);
        // The average score is formatted by StringUtil.getOneDecimalPlace and followed by the
        // suffix 分.
        scoreText.setText(String.format("%s分", StringUtil.getOneDecimalPlace(currentLive.getScoreAvg())));
        titleText.setText(currentLive.getTitle());
        introText.setText(currentLive.getIntro());
        // Title and intro backgrounds are set to transparent once real text is bound.
        titleText.setBackgroundResource(R.color.transparent);
        introText.setBackgroundResource(R.color.transparent);
        audienceText.setText(String.valueOf(currentLive.getAudience()));
        // currentId and likeCount are taken from the new featured item, so later likes target it
        // and count from its total.
        currentId = currentLive.getId();
        likeCount = currentLive.getLikeCount();
        praiseText.setText(String.valueOf(likeCount));
    }
}

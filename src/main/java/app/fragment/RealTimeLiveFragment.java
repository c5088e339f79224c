/*
 * Shows one blue-tear spot's live page: cover and details, a horizontal list of recommended lives,
 * two text marquees, a comment thread with replies, likes and a score dialog. prepareData creates
 * four presenters, and loadData starts the chain: getBlueTearsInfo answers in showArticleInfo,
 * which stores blueTear and requests the live info, recommendation list and comments, each
 * answered by a show* callback. Actions that need a user set a login callback code and
 * loginRequested before opening LoginActivity, and loginEvent resumes the action when the login
 * event arrives. The broadcast receiver and EventBus registration last from onViewCreated to
 * onDestroyView, while presenters stay attached until onDestroy.
 */
package app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.BlueTearRegionActivity;
import com.dallevan.activity.LiveDetailActivity;
import com.dallevan.activity.LoginActivity;
import com.dallevan.activity.RankingListActivity;
import com.dallevan.bean.BlueTearBean;
import com.dallevan.bean.CommentBean;
import com.dallevan.bean.LiveBean;
import com.dallevan.bean.LiveDetailBean;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.MarqueeBean;
import com.dallevan.bean.PageBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.ui.TextBannerView;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.CommentModel;
import com.dallevan.model.LiveModel;
import com.dallevan.model.MarqueeModel;
import com.dallevan.presenter.CommentPresenter;
import com.dallevan.presenter.LiveDetailPresenter;
import com.dallevan.presenter.MarqueePresenter;
import com.dallevan.presenter.RealLivePresenter;
import com.dallevan.ui.CommonDetailCommentView;
import com.dallevan.ui.PingLiveScoreDialog;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.RequestGuide;
import com.dallevan.util.UserUtil;
import com.dallevan.view.ArticlePraiseView;
import com.dallevan.view.CommentView;
import com.dallevan.view.LiveDetailView;
import com.dallevan.view.MarqueeView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.ui.imageloader.ImageLoader;
import app.ui.imageloader.LoadGate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 实时直播页面
 */
public class RealTimeLiveFragment extends BaseLazyFragment implements LiveDetailView, ArticlePraiseView<BlueTearBean>,
        View.OnClickListener, PingLiveScoreDialog.OnClickListener, CommentView<CommentBean>, MarqueeView<MarqueeBean> {

    //广告条
    public TextBannerView topMarquee, bottomMarquee;

    //两个跑马灯的文字列表，用于错开分配轮播文字
    public List<String> topMarqueeItems, bottomMarqueeItems;

    //视频封面
    public ImageView coverImage;
    //蓝泪标题
    public TextView nameText;
    //评分
    public TextView scoreText;
    //蓝泪简介
    public TextView introText;
    //地址
    public TextView addressText;
    //播放量
    public TextView viewCountText;
    //点赞量
    public TextView likeCountText;
    //评论数
    public TextView commentCountText;
    //排行榜
    public TextView rankingButton;


    //推荐内容列表
    public RecyclerView recommendList;


    //蓝泪评论相关
    public CommonDetailCommentView commentView;

    //评论输入框
    public EditText commentInput;

    //输入框旁的按钮，默认为评论按钮
    public TextView commentButton;

    //取消回复评论按钮
    public TextView cancelCommentButton;

    //点赞数
    public int likeCount = 0;

    //推荐数据
    public List<LiveBean> liveList;
    //推荐内容列表适配器
    public BaseRecyclerAdapter<LiveBean> liveAdapter;

    //数据加载web接口返回接口引用
    public LiveDetailPresenter liveDetailPresenter;

    //点赞点赞接口引用
    public RealLivePresenter realLivePresenter;

    //评论接口引用
    public CommentPresenter commentPresenter;

    //跑马灯接口引用
    public MarqueePresenter marqueePresenter;

    //评分对话框
    public PingLiveScoreDialog scoreDialog;

    //控制点赞接口多次调用
    public boolean praiseEnabled = true;

    //本页打开了登录页，登录后由本页继续操作
    public boolean loginRequested = false;

    //当前的回复的评论实体
    public CommentBean selectedComment;

    //是否处于回复模式中
    public boolean replyMode = false;

    //蓝泪实体
    public BlueTearBean blueTear;

    //骨架屏
    public SkeletonScreen skeletonScreen;
    /**
     * Pairs acquire calls in showLoding with release calls in hideLoding; it is created in
     * loadData before any request is sent.
     */
    public LoadGate loadingHelper;

    //局部刷新广播接收
    public RefreshReceiver refreshReceiver;

    //评分功能的评分
    public int scoreValue = 0;

    /**
     * The argument Bundle is empty; the page gets all its content from the presenters, not from
     * arguments.
     */
    public static RealTimeLiveFragment newInstance(){
        RealTimeLiveFragment fragment = new RealTimeLiveFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void prepareData() {
        // The lists are created before loadData builds liveAdapter around liveList, so the adapter
        // and showLiveList share one list instance.
        initData();
        //视频数据增删改查
        liveDetailPresenter = createLiveDetailPresenter();
        // Each presenter is attached to this fragment so its results return through the show*
        // methods below; all four are detached in onDestroy.
        liveDetailPresenter.attachView(this);
        //点赞接口
        realLivePresenter = new RealLivePresenter(new ArticleModel());
        realLivePresenter.attachView(this);
        //评论接口
        commentPresenter = new CommentPresenter(new CommentModel());
        commentPresenter.attachView(this);
        //跑马灯请求数据接口
        marqueePresenter = createMarqueePresenter();
        marqueePresenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_real_time_live;
    }

    @Override
    public void loadData() {
        // Created before any request so that each showLoding has a gate to acquire and hideLoding
        // one to release.
        loadingHelper = LoadGate.create();
        // initView must come before initEvent, since initEvent sets listeners on views and on
        // liveAdapter that initView creates.
        initView();
        initEvent();
        // Starts the load chain; the answer arrives in showArticleInfo, which issues the live,
        // recommendation and comment requests.
        realLivePresenter.getBlueTearsInfo();
        //这里的id已经确定为2
        marqueePresenter.getMarqueeConfigList("2");
    }

    public final void initEvent() {
        likeCountText.setOnClickListener(this);
        rankingButton.setOnClickListener(this);
        findView(R.id.round_score).setOnClickListener(this);
        coverImage.setOnClickListener(this);
        //点击下面列表里的子项
        liveAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                // position indexes liveList, the same list the adapter shows, so the tapped item's
                // id is passed as the "id" extra.
                Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                intent.putExtra("id",liveList.get(position).getId());
                startActivity(intent);
            }
        });

        //评论内容点击事件
        commentView.setOnItemCommentClickListener(new CommonDetailCommentView.OnItemCommentClickListener() {

            @Override
            public void onCommentClick(CommentBean commentBean) {
                // Kept so sendReplyComment can target this comment's id; replyMode then makes
                // submitComment send a reply instead of a new comment.
                selectedComment = commentBean;
                //点击弹框中的评论按钮
                replyMode = true;
                // Shows the reply target on the button beside the input, e.g. a nickname abc gives
                // "@abc:".
                commentButton.setText(String.format("@%s:", commentBean.getNikeName()));
                commentButton.setVisibility(View.VISIBLE);
                cancelCommentButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLikeClick(CommentBean commentBean) {
                //点赞接口
                selectedComment = commentBean;
                // Praise on a comment uses type "12"; selectedComment is stored first so a login
                // resumed with code 10 repeats the call for the same comment.
                commentPresenter.sendCommentPraise("" + commentBean.getId(), "12");
            }

            @Override
            public void onReportClick(CommentBean commentBean) {

            }
        });
        
        //取消回复评论
        cancelCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitReplyMode();
            }
        });

        //评论框回车键操作
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; returning false for other actions leaves them
                // to default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    // Blank input after trimming sends nothing, yet the keyboard is still hidden,
                    // through a cast that requires the host to be BlueTearRegionActivity.
                    String content = commentInput.getText().toString().trim();
                    if(!TextUtils.isEmpty(content)){
                        commentText = content;
                        submitComment();
                    }

                    ((BlueTearRegionActivity)getActivity()).hideSoftInput();
                    return true;
                }
                return false;
            }
        });

        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a bottom menu of mapOptions; request code 32 is what onActivityResult
                // checks, and the chosen index returns as RESULT_ITEM_ID.
                startActivityForResult(BottomMenuWindow.createIntent(getActivity(), mapOptions)
                        .putExtra("INTENT_TITLE", "请选择地图"), 32);
            }
        });

    }

    public final void submitComment() {
        // Either no user or an empty commentText takes the first branch to LoginActivity; callback
        // code 8 with loginRequested lets loginEvent call submitComment again.
        final boolean isLogin = UserUtil.getInstance().hasUser();
        if(!isLogin || !StringUtil.isNotEmpty(commentText, true)){
            //跳转到登录页面
            LoginCallBackUtil.getInstance().setLoginCallBackCode(8);
            loginRequested = true;
            CommonUtil.toActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
        } else{
            // replyMode, set in onCommentClick, sends a reply to selectedComment; otherwise the
            // comment goes to the blue tear's live material.
            if(replyMode){
                sendReplyComment();
            } else{
                sendLiveComment();
            }
        }
    }

    private void exitReplyMode() {
        // Hides both reply buttons; selectedComment is left as it is and matters again only after
        // onCommentClick sets replyMode.
        replyMode = false;
        commentButton.setVisibility(View.GONE);
        cancelCommentButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑广播
        getActivity().unregisterReceiver(refreshReceiver);
        refreshReceiver = null;
        // The check keeps unregister from running when this fragment is not subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dallevan.action.refresh");
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        // EventBus rejects a second registration of the same subscriber, hence the check;
        // loginEvent is delivered only while the view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void initRecommendList() {
        // Horizontal and not reversed, so recommendations scroll sideways from the start edge.
        LinearLayoutManager manager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        recommendList.setLayoutManager(manager);

        recommendList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap to the right of every item and no other offset.
                outRect.set(0, 0,ScreenUtil.dip2px(hostActivity,10.0F),0);
            }
        });

        liveAdapter = new BaseRecyclerAdapter<LiveBean>(getActivity(), R.layout.item_real_time_recommend_live,liveList) {
            @Override
            public void setViewContent(CommonViewHolder holder, LiveBean data) {
                ConstraintLayout relativeLayout = holder.getRootView().findViewById(R.id.item_layout);
                // Each card is 42% of the screen width, e.g. a 1080px screen gives 1080 * 42 / 100
                // = 453.6, cast to 453px.
                float tmpWidth = (float) ScreenUtil.getScreenWidth(holder.getRootView().getContext()) * 42 / 100;
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams((int) tmpWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                relativeLayout.setLayoutParams(lp);

                holder.loadImage(mContext, R.id.iv, data.getCoverUrl(), 4);
                // The average score is shown with one decimal and the 分 suffix.
                holder.setText3(R.id.tv_label_gray_1, StringUtil.getOneDecimalPlace(data.getScoreAvg())+"分");
            }
        };

        // The skeleton shows 6 placeholder items from skeleton_h_loading over recommendList, with
        // a 3000 ms shimmer, until showLiveList hides it.
        RecyclerViewSkeletonScreen.Builder liveOptions = Skeleton.bind(recommendList);
        liveOptions.adapter(liveAdapter);
        liveOptions.duration(3000);
        liveOptions.frozen(false);
        liveOptions.shimmer(true);
        liveOptions.count(6);
        liveOptions.color(R.color.alpha_1);
        liveOptions.load(R.layout.skeleton_h_loading);

        // Built over recommendList after liveAdapter exists; showLiveList calls skeletonScreen.hide()
        // once a result arrives.
        skeletonScreen = liveOptions.show();
    }

    public final void initView() {
        coverImage = (ImageView) findView(R.id.iv);
        nameText = (TextView) findView(R.id.textView65);
        scoreText = (TextView) findView(R.id.roundTextView2);
        introText = (TextView) findView(R.id.textView66);
        addressText = (TextView) findView(R.id.textView272);
        viewCountText = (TextView) findView(R.id.view_count);
        likeCountText = (TextView) findView(R.id.like_count);
        recommendList = (RecyclerView)findView(R.id.rtl_rv1);
        topMarquee = (TextBannerView) findView(R.id.tv_marquee_1);
        bottomMarquee = (TextBannerView) findView(R.id.tv_marquee_2);
        commentView = (CommonDetailCommentView) findView(R.id.live_comment_view);
        commentCountText = (TextView) findView(R.id.textView63);
        commentInput = (EditText) findView(R.id.editText);
        commentButton = (TextView) findView(R.id.tv_comment);
        cancelCommentButton = (TextView) findView(R.id.tv_comment_cancel);
        // The score dialog is built once per view; onClick only shows it, and the chosen score
        // comes back through onSubmitClick.
        scoreDialog = new PingLiveScoreDialog(getActivity());
        rankingButton = (TextView) findView(R.id.textView274);

        initRecommendList();
    }

    public final void initData() {
        liveList = new ArrayList<>();
        topMarqueeItems = new ArrayList<>();
        bottomMarqueeItems = new ArrayList<>();
    }

    @Override
    public void onHide() {

    }

    public final LiveDetailPresenter createLiveDetailPresenter(){
        return new LiveDetailPresenter(new LiveModel());
    }
    public final MarqueePresenter createMarqueePresenter(){return new MarqueePresenter(new MarqueeModel());}

    /**
     * Trimmed input set just before submitComment; held in a field so a submit resumed after login
     * sends the same text.
     */
    public String commentText;

    public final void sendLiveComment(){
        // Requires a loaded recommendation list; comments on the live material use type "10", the
        // same type used to fetch and reload the comment list.
        if (DisplayUtil.notEmpty(liveList)) {
            commentPresenter.sendCommentDiscuss("10", "" + blueTear.getLiveMaterialId(), commentText);
        }
    }

    public final void sendReplyComment(){
        // Replies use type "12" with the selected comment's id, the same type used for praising a
        // comment.
        if(DisplayUtil.notEmpty(selectedComment)){
            commentPresenter.sendCommentDiscuss("12", "" + selectedComment.getId(), commentText);
        }
    }

    @Override
    public void showLiveList(List<LiveBean> list) {
        // An empty or missing list hides the skeleton and returns early; old items stay in place.
        if(DisplayUtil.isEmpty(list)){
            skeletonScreen.hide();
            return;
        }
        // Cleared and refilled in place rather than reassigned, because liveAdapter holds this
        // same instance.
        liveList.clear();
        liveList.addAll(list);
        //关闭骨架屏
        skeletonScreen.hide();
        liveAdapter.notifyDataSetChanged();

    }

    @Override
    public void showLiveInfoResult(LiveDetailBean data) {
        // blueTear is stored in showArticleInfo before getLiveInfo is requested, so it exists
        // here; its id is replaced by the live detail's id, which RefreshReceiver compares
        // against.
        if(DisplayUtil.isEmpty(data)){
            return;
        }
        blueTear.setId(data.getId());

        scoreText.setText(String.format("%s分",StringUtil.getOneDecimalPlace(data.getScoreAvg())));
        // Seeds the counter that showPraiseResult and RefreshReceiver later change.
        likeCount = data.getLikeCount();
        viewCountText.setText(String.valueOf(data.getAudience()));
        likeCountText.setText(String.valueOf(likeCount));
        // Clears the background colour of the text views once live data has arrived;
        // bindBlueTearInfo does the same for three of them.
        nameText.setBackgroundResource(R.color.transparent);
        scoreText.setBackgroundResource(R.color.transparent);
        introText.setBackgroundResource(R.color.transparent);
        addressText.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void showArticleResult(List<BlueTearBean> list) {

    }

    @Override
    public void showArticleInfo(BlueTearBean bean) {
        // blueTear must be stored before the requests below, since their callbacks and the like,
        // comment and score actions all read it.
        if(DisplayUtil.isEmpty(bean))return;
        blueTear = bean;
        bindBlueTearInfo();

        //进来页面时候先请求蓝泪id对应的实况
        liveDetailPresenter.getLiveInfo("" + bean.getLiveMaterialId());
        // All three requests key on liveMaterialId; comment type "10" matches sendLiveComment and
        // the reload in showCommentDiscuss.
        liveDetailPresenter.getLiveListById("" + bean.getLiveMaterialId());
        //请求该蓝泪的评论
        commentPresenter.getCommentList("10", "" + bean.getLiveMaterialId());

    }

    @Override
    public void showPageListResult(PageBean<LiveBean> articlePageBean) {

    }

    @Override
    public void showCommentResult(CommonResultListBean<CommentBean> data) {
        // The count shows the size of the returned list, e.g. three comments give "3条".
        if(DisplayUtil.notEmpty(data)){
            commentView.bindCommentData(data.getData());
            commentCountText.setText(String.format("%s条", data.getData().size()));
        }
    }

    @Override
    public void showCommentDiscuss(String result) {
        //评论成功后重新查询当前列表
        if("0".equals(result)){
            ToastUtils.show("评论成功");
            // The input is cleared and reply mode ends before reloading, so the next send is a new
            // top-level comment.
            commentInput.setText("");
            exitReplyMode();
            commentPresenter.getCommentList("10", "" + blueTear.getLiveMaterialId());
        }
    }

    @Override
    public void showCommentPraise(String result) {
        if("0".equals(result)){
            showToast("操作成功！");
        }
    }

    @Override
    public void showToast(String toastText) {
        ToastUtils.show(toastText);
    }

    @Override
    public void showerr(String msg) {
        // Any reported error re-enables liking, so a like left pending by doCommentsPraise can be
        // tried again.
        praiseEnabled = true;
        ToastUtils.show(msg);
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(getActivity());
        // Every showLoding shows the dialog and acquires the gate; hideLoding hides it only when
        // isBusy() is false after its release.
        loadingHelper.acquire();
    }

    @Override
    public void hideLoding() {
        loadingHelper.release();
        if(!loadingHelper.isBusy()){
            DialogUtil.hideLoading();
        }
    }

    /**
     两个跑马灯错位循环显示
     */
    @Override
    public void showMarqueeResult(MarqueeBean bean) {
        if(bean == null){
            return;
        }
        //每轮都先清空一下list中的内容
        topMarqueeItems.clear();
        bottomMarqueeItems.clear();
        // configList is read without a null check; its size picks one of four layouts below.
        List<MarqueeBean.MarqueeConfigListBean> configList = bean.getMarqueeConfigList();
        // No entries hide both marquees.
        if(configList.size() == 0){
            topMarquee.setVisibility(View.GONE);
            bottomMarquee.setVisibility(View.GONE);
            return;
        }else if(configList.size() == 1){
            // A single entry goes to the top marquee only, not flipping, and the bottom one is
            // hidden.
            topMarqueeItems.add(configList.get(0).getContent());
            topMarquee.setDatas(topMarqueeItems);
            //要在setData之后
            topMarquee.stopFlipping();
            topMarquee.setVisibility(View.VISIBLE);
            bottomMarquee.setVisibility(View.GONE);
            return;
        }else if(configList.size() == 2){
            // Two entries get one marquee each, both stopped since one item has nothing to rotate
            // through.
            topMarqueeItems.add(configList.get(0).getContent());
            bottomMarqueeItems.add(configList.get(1).getContent());
            topMarquee.setDatas(topMarqueeItems);
            bottomMarquee.setDatas(bottomMarqueeItems);
            topMarquee.stopFlipping();
            bottomMarquee.stopFlipping();
        }else{
            // Three or more entries: the top marquee gets all of them in order, the bottom one the
            // same list rotated by one, e.g. A,B,C gives top A,B,C and bottom B,C,A, so the two
            // never show the same text at once.
            for (MarqueeBean.MarqueeConfigListBean marqueeConfigListBean : bean.getMarqueeConfigList()) {
                topMarqueeItems.add(marqueeConfigListBean.getContent());
            }
            topMarquee.setDatas(topMarqueeItems);
            List<String> temp = new ArrayList<>(topMarqueeItems.subList(1, topMarqueeItems.size()));
            temp.add(topMarqueeItems.get(0));
            bottomMarqueeItems.addAll(temp);
            bottomMarquee.setDatas(bottomMarqueeItems);
            
            topMarquee.startFlipping();
            bottomMarquee.startFlipping();
        }

        // Reached only with two or more entries; the zero and one cases return earlier.
        topMarquee.setVisibility(View.VISIBLE);
        bottomMarquee.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定蓝泪信息
     */
    public final void bindBlueTearInfo() {
        // Cover is loaded with rounded corners of radius 4, the same radius the recommendation
        // cards use.
        ImageLoader.loadImageRounded(getActivity(), blueTear.getFaceBigPic(), coverImage, 4);
        nameText.setText(blueTear.getName());
        introText.setText(blueTear.getIntro());
        addressText.setText(String.format("地址：%s", blueTear.getAddress()));
        nameText.setBackgroundResource(R.color.transparent);
        introText.setBackgroundResource(R.color.transparent);
        addressText.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void onSubmitClick(int score) {
        //提交了评分
        scoreValue = score;
        submitLiveScore();
    }

    public final void submitLiveScore() {
        // Scoring needs a loaded recommendation list; with none, the tap does nothing, not even a
        // login prompt.
        if(DisplayUtil.notEmpty(liveList)){
            if(UserUtil.getInstance().hasUser()){
                liveDetailPresenter.submitLiveScore(blueTear.getLiveMaterialId() + "", scoreValue);
            }else{
                //评分需要登录
                LoginCallBackUtil.getInstance().setLoginCallBackCode(11);
                loginRequested = true;
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
            }

        }
    }

    @Override
    public void showSubmitScoreResult(String result) {
        if(TextUtils.isEmpty(result)){
            return;
        }
        if("0".equals(result)){
            // The dialog is closed only on "0", and only while it is showing and the activity is
            // not finishing.
            if(scoreDialog.isShowing() && !getActivity().isFinishing()){
                scoreDialog.onDestroy();
            }
        }
    }


    /**
     * @param event 登录后回调的事件，按code值继续执行登录前的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // Codes match those set before opening LoginActivity: 8 comment, 9 and 10 like, 11 score.
        // Only a login opened from this page is resumed here; one opened by a live detail above it
        // is left to that detail.
        int code = loginRequested ? event.getCode() : -1;
        // The flag is cleared on every event, and the stored callback code is removed afterwards
        // whether or not a code matched, so a later login started elsewhere is not taken as this
        // page's.
        loginRequested = false;
        if(code == 8){
            //表示评论需要登录
            submitComment();
        } else if(code == 9){
            //表示点赞需要登录
            praiseEnabled = false;
            // praiseEnabled is cleared as in onClick, so further taps wait for showPraiseResult or
            // showerr.
            realLivePresenter.doCommentsPraise(blueTear.getLiveMaterialId() + "", "10");
        } else if(code == 10){
            // Uses the comment stored by onLikeClick before login was opened.
            commentPresenter.sendCommentPraise("" + selectedComment.getId(), "12");
        } else if(code == 11){
            //评分需要登录
            submitLiveScore();
        }

        //事件处理完毕以后，把code标识的事件移除
        LoginCallBackUtil.getInstance().removeLoginCallBack();
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode,data);

        // Only a result with data is used; p is the chosen index in mapOptions, and -1 means no
        // index was returned.
        if (resultCode == Activity.RESULT_OK && data != null) {
            int p = data.getIntExtra("RESULT_ITEM_ID", -1);
            // Navigation also needs request code 32 and a loaded blueTear with a non-blank
            // address, which becomes the destination title beside its lat/lng.
            if (p >= 0 && requestCode == 32 && blueTear != null && StringUtil.isNotEmpty(blueTear.getAddress(), true)) {
                //用所选地图导航到蓝泪地址
                LatLng latLng = new LatLng(blueTear.getLat(), blueTear.getLng());
                String title = blueTear.getAddress();
                RequestGuide.request(getActivity(), p, latLng, title);
            }
        }
    }

    /**
     * The array order gives the index that returns as RESULT_ITEM_ID and is passed to
     * RequestGuide.request.
     */
    public static final String[] mapOptions = new String[]{"腾讯地图", "百度地图","高德地图"};

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.like_count){
            Log.d("RealTimeLiveFragment", "onClick: like_count");
            //点赞
            //进行空数据检验
            if(blueTear == null)return;
            // praiseEnabled blocks repeated taps until showPraiseResult or showerr resets it;
            // without a user the tap opens login with code 9 instead.
            if(UserUtil.getInstance().hasUser()){
                if(praiseEnabled){
                    praiseEnabled = false;
                    realLivePresenter.doCommentsPraise(blueTear.getLiveMaterialId() + "", "10");
                }
            }else{
                //点赞需要登录
                LoginCallBackUtil.getInstance().setLoginCallBackCode(9);
                loginRequested = true;
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
            }
        } else if(v.getId() == R.id.round_score){
            //点击了评分
            if(!scoreDialog.isShowing() && !getActivity().isFinishing()){
                scoreDialog.setOnClickListener(this);
                scoreDialog.show();
            }
        } else if(v.getId() == R.id.iv){
            //点击了视频封面
            if (blueTear == null) {
                return;
            }
            // The cover tap passes the whole blueTear and its liveMaterialId, as a string, to the
            // live detail page.
            Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
            intent.putExtra("BlueTearInfo", blueTear);
            intent.putExtra("id", blueTear.getLiveMaterialId() + "");
            startActivity(intent);
        } else if(v.getId() == R.id.textView274){
            //点击了排行榜
            Intent intent = new Intent(getActivity(), RankingListActivity.class);
            startActivity(intent);
        }
    }

    public class RefreshReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is matched with contains; "count" carries the new like count and "id" the
            // item it belongs to.
            if (intent.getAction().contains("dallevan.action.refresh")) {
                int refreshCount = intent.getIntExtra("count", 0);
                String id = intent.getStringExtra("id");
                Log.d("RealTimeLiveFragment", "refreshCount = "+refreshCount+" id = "+id);
                //局部刷新界面
                if (blueTear == null) {
                    return;
                }
                // Updates only when id equals blueTear's id, which showLiveInfoResult set from the
                // live detail.
                if (id.equals(String.valueOf(blueTear.getId()))) {
                    likeCount = refreshCount;
                    likeCountText.setText(String.valueOf(refreshCount));
                }

            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // liveList is nulled once the fragment is destroyed; the presenters are detached here,
        // pairing the attachView calls in prepareData.
        liveList.clear();
        liveList = null;
        liveDetailPresenter.detachView();
        realLivePresenter.detachView();
        commentPresenter.detachView();
        marqueePresenter.detachView();
        // An open score dialog and the comment view's dialog are closed too.
        if(scoreDialog != null && scoreDialog.isShowing()){
            scoreDialog.onDestroy();
        }
        if(commentView != null){
            commentView.onDialogDestroy();
        }
    }

    @Override
    public void showPraiseResult(String result) {
        // Re-enables liking; result "1" means the like was withdrawn and anything else counts as a
        // new like, e.g. likeCount 5 becomes 4 on "1" and 6 otherwise.
        praiseEnabled = true;
        if("1".equals(result)){
            //取消了点赞
            likeCountText.setText("" + (--likeCount));
        }else{
            likeCountText.setText("" + (++likeCount));
        }
    }
}

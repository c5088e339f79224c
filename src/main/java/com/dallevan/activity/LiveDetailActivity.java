/*
 * Shows the detail screen of one live stream. On create it starts three requests through three
 * presenters: the live info, two related lives and the comment list. It then fills its views as
 * each presenter calls back. The video player plays the stream, and its listener drives a bound
 * music service. That service plays the live's audio track and shows the caption while the video
 * plays, and resets both on end or error. Commenting, praising and scoring need a user; without
 * one they open login, set loginRequested and a callback code, and loginEvent resumes the action.
 * initView must run before initEvent and the player listener, because both use the views and the
 * player it creates.
 */
package com.dallevan.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.BlueTearBean;
import com.dallevan.bean.CommentBean;
import com.dallevan.bean.LiveBean;
import com.dallevan.bean.LiveDetailBean;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.MusicEvent;
import com.dallevan.bean.PageBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.ui.MarqueeTextView;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.guide.service.MusicService;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.CommentModel;
import com.dallevan.model.LiveModel;
import com.dallevan.presenter.ArticlePresenter;
import com.dallevan.presenter.CommentPresenter;
import com.dallevan.presenter.LiveDetailPresenter;
import com.dallevan.ui.CommonDetailCommentView;
import com.dallevan.ui.PingLiveScoreDialog;
import com.dallevan.util.AndroidBug5497Workaround;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.ArticlePraiseView;
import com.dallevan.view.CommentView;
import com.dallevan.view.LiveDetailView;

import com.dallevan.framework.util.Log;
import app.ui.imageloader.ImageLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播详情
 */
public class LiveDetailActivity extends AppBaseActivity implements LiveDetailView, View.OnClickListener, PingLiveScoreDialog.OnClickListener, ArticlePraiseView<ArticleBean>, CommentView<CommentBean> {

    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 分数
     */
    private TextView scoreView;
    /**
     * 简介
     */
    private TextView introView;

    /**
     * Shown in place of the video view with the paused-live text when the live has no usable play
     * URL or its status is not 1.
     */
    private TextView liveStateView;
    /**
     * 说明
     */
    private MarqueeTextView captionView;
    /**
     * 观看人数
     */
    private TextView audienceView;
    /**
     * 点赞数量
     */
    private TextView likeCountView;
    /**
     * 评论数量
     */
    private TextView commentCountView;
    /**
     * 评论输入框
     */
    private EditText commentInput;
    /**
     * 评论提示
     */
    private TextView commentHintView;
    /**
     * 评论取消
     */
    private TextView commentCancelView;
    /**
     * 推荐直播封面
     */
    private ImageView cover1View;
    /**
     * 推荐直播封面
     */
    private ImageView cover2View;
    /**
     * 分数
     */
    private TextView score1View;
    /**
     * 分数
     */
    private TextView score2View;
    /**
     * 评分弹窗
     */
    private PingLiveScoreDialog scoreDialog;
    /**
     * 下拉刷新
     */
    private RefreshLayout refreshLayout;
    /**
     * 播放器管理类
     */
    private ExoUserPlayer player;
    /**
     * 视频播放器
     */
    private VideoPlayerView videoView;
    /**
     * 评论列表
     */
    private CommonDetailCommentView commentListView;

    /**
     * 直播详情
     */
    private LiveDetailBean liveDetail;
    /**
     * 蓝眼泪详情
     */
    private BlueTearBean blueTearInfo;
    /**
     * 直播P层间
     */
    private LiveDetailPresenter livePresenter;
    /**
     * 评论P层间
     */
    private CommentPresenter commentPresenter;
    /**
     * 点赞P层间
     */
    private ArticlePresenter articlePresenter;
    /**
     * 点赞数量
     */
    private int likeCount = 0;
    /**
     * liveId comes from the "id" extra and keys every request. commentContent holds the trimmed
     * input between the editor action and submitComment, including across a login round trip.
     */
    private String liveId = "", commentContent;
    /**
     * When true, submitComment posts a reply to replyComment with type "12" instead of a comment
     * on the live with type "10"; the cancel view sets it back to false.
     */
    private boolean replying = false;
    private CommentBean replyComment;
    /**
     * Set by each like click on a comment list item; loginEvent reads its id for code 10.
     */
    private CommentBean likedComment;
    /**
     * 关联其他直播btn id
     */
    private String[] liveIds = new String[2];

    /**
     * Blocks repeat taps on the like count. It is cleared when a praise request is sent and
     * restored in showPraiseResult or showerr, so a failed request does not leave the button dead.
     */
    private boolean praiseEnabled = true;
    /**
     * 本页打开了登录页，登录后由本页继续操作
     */
    private boolean loginRequested = false;

    /**
     * Last score picked in the dialog, kept so submitScore can send the same value again after
     * login.
     */
    private int score = 0;

    /**
     * 播放音频的工具
     */
    private MusicService.LocalBinder musicBinder = null;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, so each use checks
     * it first.
     */
    private MusicService musicService = null;

    @Override
    public void onBackPressed() {
        // The screen finishes only when the player's onBackPressed returns true; on false the
        // press is left to the player and the activity stays open.
        if (player.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 屏幕翻转的回调
        player.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        getSearchViewToolBar().hide();
        // A missing id extra leaves liveId null; the like button then shows the missing-id toast
        // instead of sending a request.
        liveId = getIntent().getStringExtra("id");
        blueTearInfo = (BlueTearBean) getIntent().getSerializableExtra("BlueTearInfo");
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must come before initEvent and the refresh settings below, since both read the views and
        // the player that initView assigns.
        initView();
        initEvent();
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        // Pure scroll mode makes the layout only bounce on over-scroll, with no refresh or load
        // action. A drag rate of 0.5 and a 300 ms rebound set how far it follows the finger and
        // how fast it springs back.
        refreshLayout.setEnablePureScrollMode(true);
        livePresenter = createLivePresenter();
        livePresenter.attachView(this);
        // These requests start together, and their results come back through showLiveInfoResult,
        // showLiveList and showCommentResult.
        livePresenter.getLiveInfo(liveId);
        livePresenter.getLiveListById(liveId);
        commentPresenter = new CommentPresenter(new CommentModel());
        commentPresenter.attachView(this);
        commentPresenter.getCommentList("10", liveId);
        articlePresenter = new ArticlePresenter(new ArticleModel());
        articlePresenter.attachView(this);
        // Binding completes later, so the listener below can fire before musicService is set; each
        // callback that uses it checks it for null.
        bindMusicService();
        player.addVideoInfoListener(new VideoInfoListener() {
            @Override
            public void isPlaying(boolean playWhenReady) {
                Log.d(Log.TAG, "exoPlayerManager:playWhenReady" + playWhenReady);
                // Any stop of playback also pauses the audio track, so the two stay in step.
                if (!playWhenReady && musicService != null) {
                    musicService.pause();
                }
            }

            @Override
            public void onLoadingChanged() {
                Log.d(Log.TAG, "exoPlayerManager:onLoadingChanged");
            }

            @Override
            public void onPlayEnd() {
                // 重置音频播放状态
                if (musicService != null) {
                    // An empty track replaces the current one before stopping. This is the same
                    // reset as stopMusic, but looping is left as it is.
                    musicService.prepare("", "", "", null);
                    musicService.stopPlayback();
                }
                // 重置直播解读文字
                if (StringUtil.isNotEmpty(liveDetail.getCaption(), true)) {
                    captionView.setText("");
                }
            }

            @Override
            public void onPlayStart(long startTime) {
                Log.d(Log.TAG, "exoPlayerManager:onPlayStart");
                // 直播解读不为空时显示
                if (StringUtil.isNotEmpty(liveDetail.getCaption(), true)) {
                    captionView.setText(liveDetail.getCaption());
                }
                // 音频播放
                try {
                    if (musicService != null && liveDetail != null) {
                        // If the service is not playing, prepare loads the live's audio URL with
                        // its title and scenic id as a string; otherwise play resumes it. The try
                        // keeps a failure in the service from breaking the video start.
                        if (!musicService.isPlaying()) {
                            musicService.prepare(liveDetail.getAudioUrl(), liveDetail.getTitle(), liveDetail.getScenicId() + "", null);
                        } else {
                            musicService.play();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // 重置音频播放状态
                if (musicService != null) {
                    musicService.prepare("", "", "", null);
                    musicService.stopPlayback();
                }
                // 重置直播解读文字
                if (StringUtil.isNotEmpty(liveDetail.getCaption(), true)) {
                    captionView.setText("");
                }
            }
        });
    }

    /**
     * 绑定音频播放服务段
     */
    private void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Stores the service taken from the binder on connect and drops it on disconnect. musicBinder
     * is kept as well, but other methods read only musicService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            musicBinder = (MusicService.LocalBinder) iBinder;
            musicService = musicBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent event) {
        // Code 1 starts the audio on loop and code 2 pauses it. Other codes are ignored, as are
        // events that arrive before the service connects.
        switch (event.getCode()) {
            case 1:
                if (musicService != null) {
                    musicService.setLooping(true);
                    musicService.play();
                }
                break;
            case 2:
                if (musicService != null) {
                    musicService.pause();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    public void onDestroy() {
        player.onDestroy();
        super.onDestroy();
        // The score dialog is torn down here only if it is still showing.
        if (scoreDialog.isShowing()) scoreDialog.onDestroy();
        commentPresenter.detachView();
        livePresenter.detachView();
        articlePresenter.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        commentListView.onDialogDestroy();
        stopMusic();
        // stopMusic runs while the connection is still held, so playback stops before the unbind.
        // The service was also started with startService, so unbinding alone does not end it.
        unbindService(serviceConnection);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every new touch first dismisses an open pop-up menu on the comment list; the event is
        // then dispatched as normal.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && commentListView != null) {
            commentListView.cancelPopMenuWindow();
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onHide() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String msg) {
        // showerr is also the failure path for a praise request, so it re-enables the like button.
        praiseEnabled = true;
        DialogUtil.hideLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showLiveInfoResult(LiveDetailBean bean) {
        // An empty bean leaves liveDetail null and the views unchanged, so the play button shows
        // the empty-stream toast.
        if (DisplayUtil.isEmpty(bean)) return;
        showLiveDetail(bean);
    }

    @Override
    public void showLiveList(List<LiveBean> list) {
        if (DisplayUtil.isEmpty(list)) return;
        // Both slots are filled only when at least two lives come back. Otherwise liveIds keep
        // their previous values, and the cover clicks check them before opening.
        if (list.size() >= 2) {
            setImageRound(cover1View, list.get(0).getCoverUrl(), 4);
            setImageRound(cover2View, list.get(1).getCoverUrl(), 4);
            liveIds[0] = list.get(0).getId();
            liveIds[1] = list.get(1).getId();
            score1View.setText(String.format("%s分", StringUtil.getOneDecimalPlace(list.get(0).getScoreAvg())));
            score2View.setText(String.format("%s分", StringUtil.getOneDecimalPlace(list.get(1).getScoreAvg())));
        }
    }

    @Override
    public void showPageListResult(PageBean<LiveBean> bean) {

    }

    @Override
    public void showSubmitScoreResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // "0" is the success result. The score dialog closes only then, and only if it is showing
        // and the activity is not finishing.
        if ("0".equals(result)) {
            if (scoreDialog.isShowing() && !isFinishing()) {
                scoreDialog.onDestroy();
            }
        }
    }

    @Override
    public void showCommentResult(CommonResultListBean<CommentBean> bean) {
        if (DisplayUtil.notEmpty(bean)) {
            commentListView.bindCommentData(bean.getData());
            // The count is the size of the returned list, so a response with 7 comments shows
            // "7条".
            commentCountView.setText(String.format("%s条", bean.getData().size()));
        }
    }

    @Override
    public void showCommentDiscuss(String result) {
        if ("0".equals(result)) {
            ToastUtils.show("评论成功");
            commentInput.setText("");
            // After a successful post, the input is cleared and the list is fetched again so the
            // new comment appears; the replying flag is not changed here.
            commentPresenter.getCommentList("10", liveId);
        }
    }

    @Override
    public void showCommentPraise(String result) {
        if ("0".equals(result)) {
            ToastUtils.show("点赞成功");
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_live_detail;
    }

    public void initView() {

        titleView = findViewById(R.id.textView56);
        scoreView = findViewById(R.id.roundTextView2);
        introView = findViewById(R.id.textView57);
        liveStateView = findViewById(R.id.live_state);
        captionView = findViewById(R.id.tv_caption);
        audienceView = findViewById(R.id.textView58);
        likeCountView = findViewById(R.id.textView59);
        commentCountView = findViewById(R.id.textView63);
        commentInput = findViewById(R.id.editText);
        commentHintView = findViewById(R.id.tv_comment);
        commentCancelView = findViewById(R.id.tv_comment_cancel);
        cover1View = findViewById(R.id.imageView20);
        cover2View = findViewById(R.id.imageView21);
        score1View = findViewById(R.id.tv_label_gray_1);
        score2View = findViewById(R.id.tv_label_gray_2);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        videoView = findViewById(R.id.vs_video);
        commentListView = findViewById(R.id.live_comment_view);
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        videoView.setShowBack(false);
        // The player wraps videoView and has no URI until showLiveDetail sets one. It is created
        // here so every lifecycle call and listener can use it.
        player = new VideoPlayerManager.Builder(0, videoView)
                .create();

        // Created once per screen; onClick reuses it and sets its listener before each show.
        scoreDialog = new PingLiveScoreDialog(this);
    }

    public void initEvent() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.round_score).setOnClickListener(this);
        findViewById(R.id.textView61).setOnClickListener(this);
        commentCancelView.setOnClickListener(this);
        likeCountView.setOnClickListener(this);
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME done action submits; other actions return false so the editor
                // handles them. Blank input only hides the keyboard. The local commentContent is
                // copied to the field only when it is non-empty, so a blank submit keeps the last
                // text.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String commentContent = commentInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentContent)) {
                        LiveDetailActivity.this.commentContent = commentContent;
                        submitComment();
                    }
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });
        commentListView.setOnItemCommentClickListener(new CommonDetailCommentView.OnItemCommentClickListener() {
            @Override
            public void onCommentClick(CommentBean bean) {
                replyComment = bean;
                replying = true;
                // Picking a comment switches the input to reply mode and shows "@name:" with a
                // cancel button.
                commentHintView.setText(String.format("@%s:", bean.getNikeName()));
                commentHintView.setVisibility(View.VISIBLE);
                commentCancelView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReportClick(CommentBean bean) {

            }

            @Override
            public void onLikeClick(CommentBean bean) {
                // The comment is kept, apart from the reply target, so a later login callback with
                // code 10 can send the like for it.
                likedComment = bean;
                commentPresenter.sendCommentPraise(bean.getId() + "", "12");
            }
        });
        player.setOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded live detail there is no stream to start, so a toast is shown
                // and the caption is cleared.
                if (liveDetail != null)
                    player.startPlayer();
                else {
                    ToastUtils.show("直播流为空");
                    captionView.setText("");
                }
            }
        });
        cover1View.setOnClickListener(this);
        cover2View.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Branches that open another screen set intent, and it is started once at the end; the
        // other branches leave it null.
        Intent intent = null;
        if (v.getId() == R.id.round_score) {
            // The listener is set before each show, so a submitted score reaches onSubmitClick.
            if (!scoreDialog.isShowing() && !isFinishing()) {
                scoreDialog.setOnClickListener(this);
                scoreDialog.show();
            }
        } else if (v.getId() == R.id.textView61) {
            // Each branch that leaves for another screen calls stopMusic first, so this live's
            // audio does not keep playing there.
            stopMusic();
            intent = new Intent(getActivity(), RankingListActivity.class);
        } else if (v.getId() == R.id.tv_comment_cancel) {
            replying = false;
            commentHintView.setVisibility(View.GONE);
            commentCancelView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.textView59) {
            if (TextUtils.isEmpty(liveId)) {
                ToastUtils.show("缺少参数id");
                return;
            }
            if (UserUtil.getInstance().hasUser()) {
                if (praiseEnabled) {
                    praiseEnabled = false;
                    articlePresenter.doArticlePraise(liveId, "10");
                }
            } else {
                // Code 9 together with loginRequested makes loginEvent send the praise after
                // login.
                LoginCallBackUtil.getInstance().setLoginCallBackCode(9);
                loginRequested = true;
                CommonUtil.toActivity(this, new Intent(this, LoginActivity.class));
            }
        } else if (v.getId() == R.id.imageView20) {
            // Opens a new instance of this screen for the related live; a slot with no id does
            // nothing.
            if (!StringUtil.isNotEmpty(liveIds[0], true)) return;
            stopMusic();
            intent = new Intent(getActivity(), LiveDetailActivity.class);
            intent.putExtra("id", liveIds[0]);
        } else if (v.getId() == R.id.imageView21) {
            if (!StringUtil.isNotEmpty(liveIds[1], true)) return;
            stopMusic();
            intent = new Intent(getActivity(), LiveDetailActivity.class);
            intent.putExtra("id", liveIds[1]);
        }
        if (intent != null) startActivity(intent);
    }

    @Override
    public void onSubmitClick(int score) {
        this.score = score;
        submitScore();
    }

    /**
     * A result of "1" lowers the count and any other result raises it, so 12 becomes 11 or 13.
     */
    @Override
    public void showPraiseResult(String result) {
        praiseEnabled = true;

        Intent intent = new Intent();
        intent.setAction("dallevan.action.refresh");
        if ("1".equals(result)) {
            likeCountView.setText(String.valueOf(--likeCount));
        } else {
            likeCountView.setText(String.valueOf(++likeCount));
        }
        // The new count and this live id are broadcast on "dallevan.action.refresh".
        intent.putExtra("count", likeCount);
        intent.putExtra("id", this.liveId);

        sendBroadcast(intent);

    }

    @Override
    public void showArticleResult(List<ArticleBean> beans) {

    }

    @Override
    public void showArticleInfo(ArticleBean bean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        // Resumes the action that sent the user to login from this screen; a login opened by
        // another screen, e.g. a live detail above this one, is left to that screen. Code 8 sends
        // the comment, 9 the praise on liveId with type "10", and 11 the score.
        int code = loginRequested ? loginEvent.getCode() : -1;
        // Cleared before the switch, so a second login event cannot repeat the action. The
        // callback code in LoginCallBackUtil is removed for every event, including ones this
        // screen ignores.
        loginRequested = false;
        if (code == 8) {
            submitComment();
        } else if (code == 9) {
            articlePresenter.doArticlePraise(liveId, "10");
        } else if (code == 10) {
            commentPresenter.sendCommentPraise(likedComment.getId() + "", "12");
        } else if (code == 11) {
            submitScore();
        }
        LoginCallBackUtil.getInstance().removeLoginCallBack();
    }

    /**
     * 创建P层间
     */
    private LiveDetailPresenter createLivePresenter() {
        return new LiveDetailPresenter(new LiveModel());
    }

    /**
     * 显示直播信息
     */
    private void showLiveDetail(LiveDetailBean bean) {
        liveDetail = bean;
        // The player is shown only for status 1 with a non-blank play URL. Any other case shows
        // the paused label and sets no URI.
        if (!StringUtil.isNotEmpty(bean.getPlayUrl(), true) || bean.getLiveStatus() != 1) {
            videoView.setVisibility(View.GONE);
            liveStateView.setVisibility(View.VISIBLE);
            liveStateView.setText("暂停直播");
        } else {
            try {
                player.setPlayUri(bean.getPlayUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            videoView.setVisibility(View.VISIBLE);
            liveStateView.setVisibility(View.GONE);
        }

        scoreView.setText(String.format("%s分", StringUtil.getOneDecimalPlace(bean.getScoreAvg())));
        // BlueTearInfo from the intent, when present, overrides the cover image, title and intro;
        // score, audience and likes always come from the bean.
        if (blueTearInfo != null) {
            ImageLoader.loadImage(mContext, blueTearInfo.getFaceBigPic(), videoView.getPreviewImage());
            titleView.setText(blueTearInfo.getName());
            introView.setText(blueTearInfo.getIntro());
        } else {
            ImageLoader.loadImage(mContext, bean.getCoverUrl(), videoView.getPreviewImage());
            titleView.setText(bean.getTitle());
            introView.setText(bean.getIntro());
        }
        // 把标题和简介的背景改成透明
        titleView.setBackgroundResource(R.color.transparent);
        introView.setBackgroundResource(R.color.transparent);
        audienceView.setText(String.valueOf(bean.getAudience()));
        // likeCount is reset from the server each time the detail loads; showPraiseResult then
        // changes it by one from this value.
        likeCount = bean.getLikeCount();
        likeCountView.setText(String.valueOf(likeCount));
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // The post is sent only when a user is present and commentContent is not blank. Otherwise
        // code 8 opens login, and loginEvent calls this method again.
        if (UserUtil.getInstance().hasUser() && StringUtil.isNotEmpty(commentContent, true)) {
            // A reply goes to the chosen comment's id with type "12"; a plain comment goes to
            // liveId with type "10", the same pair the list fetch uses.
            if (replying) {
                commentPresenter.sendCommentDiscuss("12", replyComment.getId() + "", commentContent);
            } else {
                commentPresenter.sendCommentDiscuss("10", liveId, commentContent);
            }
        } else {
            LoginCallBackUtil.getInstance().setLoginCallBackCode(8);
            loginRequested = true;
            CommonUtil.toActivity(this, new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 提交评分
     */
    private void submitScore() {
        // Needs a user. Otherwise code 11 opens login, and the kept score field lets loginEvent
        // resend the same value.
        if (UserUtil.getInstance().hasUser()) {
            livePresenter.submitLiveScore(liveId, score);
        } else {
            LoginCallBackUtil.getInstance().setLoginCallBackCode(11);
            loginRequested = true;
            CommonUtil.toActivity(this, new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 停止音频播放
     */
    private void stopMusic() {
        if (musicService != null) {
            musicService.setLooping(false);
            // Looping, which MusicEvent code 1 turns on, is turned off before the empty prepare
            // and the stop.
            musicService.prepare("", "", "", null);
            musicService.stopPlayback();
        }
    }
}

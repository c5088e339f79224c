/*
 * Shows one article with a cover image, title, address and rich-text body, and lets the user
 * comment on it, reply to or like comments, bookmark it, share it and get directions to its
 * address. Loading is chained: onCreate asks the detail presenter for the article, and
 * showArticleResult stores it and only then requests the comment list, because the comment node
 * type comes from the article's resource type. The three presenters report back through the view
 * callbacks, and the results update shared fields such as article, isAddCollect and the reply
 * state. Actions that need an account send the user to LoginActivity, and a login event posted on
 * EventBus refreshes the bookmark state.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.BitmapLoader;
import app.ui.imageloader.TaskExecutor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.CollectBean;
import com.dallevan.bean.CommentBean;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.RecommendBean;
import com.dallevan.bean.ShareBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.richtext.XRichText;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.ui.EasyShareDialog;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.CollectModel;
import com.dallevan.model.CommentModel;
import com.dallevan.model.RecommendModel;
import com.dallevan.presenter.CollectPresenter;
import com.dallevan.presenter.CommentPresenter;
import com.dallevan.presenter.DelicacyDetailPresenter;
import com.dallevan.ui.CommonDetailCommentView;
import com.dallevan.util.AndroidBug5497Workaround;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.RequestGuide;
import com.dallevan.util.ShareUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.CollectView;
import com.dallevan.view.CommentView;
import com.dallevan.view.DelicacyDetailView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrategyDetailActivity extends AppBaseActivity implements DelicacyDetailView, CommentView<CommentBean>, CollectView,
        EasyShareDialog.ShareTargetListener {

    public ImageView ivCollect;

    public ImageView ivCover;

    public TextView tvTitle;

    public TextView tvAddr;

    public XRichText richText;

    public EditText edContent;

    public TextView tvCommentCount;

    public CommonDetailCommentView commentView;

    public TextView commentHintView;

    public TextView commentCancelView;

    /**
     * Shimmer placeholder shown over the cover in initView and hidden in showArticleResult.
     */
    public SkeletonScreen skeletonScreen;
    public DelicacyDetailPresenter presenter;
    /**
     * Labels for the map chooser opened from the address; the index the chooser returns is handed
     * to RequestGuide.
     */
    public static final String[] mapNames = {"腾讯地图", "百度地图", "高德地图"};
    public CommentPresenter commentPresenter;
    public CollectPresenter collectPresenter;
    /**
     * Stays 0 when neither saved state nor the launching intent supplies an id.
     */
    public int articleId = 0;
    /**
     * "-1" means no type is known; getCollectStatus and addCollect send nothing to the server
     * while it holds this value.
     */
    public String articleType = "-1";
    /**
     * Null until showArticleResult runs, so comment, share and map actions that read it do nothing
     * before then.
     */
    public ArticleBean article;
    /**
     * Target of a reply; read by sendComment only while isReplying is true, and set together with
     * it from a comment click.
     */
    public CommentBean replyComment;
    public boolean isReplying = false;
    public EasyShareDialog shareDialog = null;
    /**
     * Local copy of the bookmark state. getStatusResult sets it from the server, and
     * showCollectResult flips it after each successful toggle.
     */
    public boolean isAddCollect = false;
    public String commentContent;

    @Override
    public int initLayout() {
        return R.layout.activity_strategy_detail;
    }

    /**
     * Any login with code 0 re-reads the bookmark state, which could not be fetched while no user
     * was logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        if (loginEvent.getCode() == 0) {
            getCollectStatus();
        }
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    /**
     * Must run before the presenters are created, because their callbacks write to these views.
     */
    public final void initView() {
        ivCollect = findViewById(R.id.imageView19);
        ivCover = findViewById(R.id.imageView68);
        tvTitle = findViewById(R.id.textView260);
        tvAddr = findViewById(R.id.textView264);
        richText = findViewById(R.id.textView261);
        edContent = findViewById(R.id.editText);
        tvCommentCount = findViewById(R.id.textView63);
        commentView = findViewById(R.id.live_comment_view);
        commentHintView = findViewById(R.id.tv_comment);
        commentCancelView = findViewById(R.id.tv_comment_cancel);
        // placeholder over the cover image until the article is loaded
        ViewSkeletonScreen.Builder skeletonBuilder = Skeleton.bind(ivCover);
        skeletonBuilder.load(R.layout.layout_img_skeleton);
        skeletonBuilder.shimmer(true);
        skeletonBuilder.angle(20);
        skeletonBuilder.color(R.color.alpha_2);
        skeletonBuilder.duration(3000);
        skeletonScreen = skeletonBuilder.show();
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        AndroidBug5497Workaround.assistActivity(this);
        getSearchViewToolBar().hide();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Restored state wins over the intent, so a recreated activity reloads the same article
        // under the keys written in onSaveInstanceState.
        if (paramBundle != null) {
            articleId = paramBundle.getInt("ID", 0);
            articleType = paramBundle.getString("TYPE", "");
        } else if (getIntent().hasExtra("id")) {
            articleId = getIntent().getIntExtra("id", 0);
            articleType = getIntent().getStringExtra("type");
        }
        initView();

        presenter = createDelicacyDetailPresenter();
        presenter.attachView(this);
        // The article arrives in showArticleResult, which in turn triggers the comment load.
        presenter.getArticleInfo(TypeConvertUtil.intToString(articleId));

        commentPresenter = new CommentPresenter(new CommentModel());
        commentPresenter.attachView(this);

        collectPresenter = createCollectPresenter();
        collectPresenter.attachView(this);
        // Sends nothing when no user is logged in or the type is still "-1".
        getCollectStatus();

        findViewById(R.id.ivBack).setOnClickListener(view -> finish());

        shareDialog = new EasyShareDialog(getActivity());
        shareDialog.setListener(this);
        findViewById(R.id.imageView83).setOnClickListener(view -> {
            shareDialog.show();
        });

        // The IME Done action posts a non-blank comment and always closes the keyboard. Blank
        // input just closes it, and returning true consumes the action.
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String content = edContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        commentContent = content;
                        sendComment();
                    }
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });

        commentView.setOnItemCommentClickListener(new CommonDetailCommentView.OnItemCommentClickListener() {
            @Override
            public void onReportClick(CommentBean comment) {

            }

            @Override
            public void onCommentClick(CommentBean comment) {
                replyComment = comment;
                isReplying = true;
                commentHintView.setText(String.format("@%s:", comment.getNikeName()));
                commentHintView.setVisibility(View.VISIBLE);
                commentCancelView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLikeClick(CommentBean comment) {
                // Likes use the same fixed node type "12" that sendComment uses for replies; the
                // answer arrives in showCommentPraise.
                commentPresenter.sendCommentPraise(comment.getId() + "", "12");
            }
        });
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCollect();
            }
        });
        commentCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving reply mode keeps replyComment set, but sendComment ignores it while
                // isReplying is false.
                isReplying = false;
                commentHintView.setVisibility(View.GONE);
                commentCancelView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, detaches the presenters so late results do not reach a
        // destroyed view, stops the share thread and dismisses the share dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter.detachView();
        commentPresenter.detachView();
        collectPresenter.detachView();
        commentView.onDialogDestroy();
        TaskExecutor.getInstance().shutdownThread("ShareThread");
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        paramBundle.putInt("ID", articleId);
        paramBundle.putString("TYPE", articleType);
    }

    @Override
    public void showArticleResult(ArticleBean paramArticleBean) {
        if (DisplayUtil.isEmpty(paramArticleBean)) {
            return;
        }
        article = paramArticleBean;
        // Comments are requested with the article's resource type and the id this screen was
        // opened with.
        commentPresenter.getCommentList(TypeConvertUtil.intToString(paramArticleBean.getResType()), TypeConvertUtil.intToString(articleId));
        skeletonScreen.hide();
        setImageUseGlide(ivCover, paramArticleBean.getFaceSmallPic());
        // Title, address and body backgrounds are set to transparent once real content is shown.
        tvTitle.setBackgroundResource(R.color.transparent);
        tvTitle.setText(paramArticleBean.getArticleName());
        tvAddr.setBackgroundResource(R.color.transparent);
        tvAddr.setText(String.format("地址：%s", paramArticleBean.getAddress()));
        tvAddr.setOnClickListener((view) -> {
            // Request code 32 is matched in onActivityResult to start navigation with the chosen
            // map.
            CommonUtil.toActivity(this, BottomMenuWindow.createIntent(this, mapNames).putExtra("INTENT_TITLE", "请选择地图"), 32, false);
        });
        richText.setBackgroundResource(R.color.transparent);
        XRichText aloneRichText = richText;
        aloneRichText.callback(new XRichText.RichTextCallback() {
            @Override
            public void onParagraphBuild(final XRichText.ParagraphBuilder paramAnonymousParagraphBuilder) {
                super.onParagraphBuild(paramAnonymousParagraphBuilder);
                paramAnonymousParagraphBuilder.setStyle(XRichText.Style.CENTER);
            }

            @Override
            public boolean onLinkClick(String paramAnonymousString) {
                return true;
            }

            @Override
            public void onImageClick(List<String> paramAnonymousList, final int paramAnonymousInt) {
                super.onImageClick(paramAnonymousList, paramAnonymousInt);
            }
        });

        // Each body image is fetched through Glide and waited on with get(), then given corners of
        // 2dp converted to pixels. An interrupted or failed fetch returns null instead of
        // throwing.
        aloneRichText.imageLoader(new BitmapLoader() {
            @Override
            public Bitmap load(final String paramAnonymousString) throws IOException {
                try {
                    RequestBuilder<Bitmap> builder = Glide.with(getActivity()).asBitmap();
                    builder.load(paramAnonymousString);
                    Bitmap roundedCornerBitmap = ScreenUtil.getRoundedCornerBitmap(builder.submit().get(), DisplayUtil.dip2px(getActivity(), 2.0F));
                    return roundedCornerBitmap;
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        // Set after the callback and image loader are in place, so the body is built with centred
        // paragraphs and the loader above.
        aloneRichText.text(paramArticleBean.getResDetail());
    }

    @Override
    public void showerr(String paramString) {
        showToast(paramString);
    }

    public final DelicacyDetailPresenter createDelicacyDetailPresenter() {
        return new DelicacyDetailPresenter(new ArticleModel(), new RecommendModel());
    }

    @Override
    public void showLoding(String message) {
        DialogUtil.showLoading(this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showRecommendList(RecommendBean paramRecommendBean) {

    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the map chooser (request 32) with a non-negative index
        // starts navigation, and only after the article, with its coordinates, has loaded.
        if (resultCode == RESULT_OK && data != null) {
            int resultId = data.getIntExtra("RESULT_ITEM_ID", -1);
            if (resultId >= 0 && requestCode == 32 && article != null) {
                double lat = TypeConvertUtil.stringToDouble(article.getLat());
                double lon = TypeConvertUtil.stringToDouble(article.getLon());
                // the smaller value is taken as latitude, the larger as longitude
                LatLng startLocation = new LatLng(Math.min(lat, lon), Math.max(lat, lon));
                RequestGuide.request(StrategyDetailActivity.this, resultId, startLocation, article.getAddress());
            }
        }
    }

    @Override
    public void showCommentResult(CommonResultListBean<CommentBean> bindData) {
        if (DisplayUtil.notEmpty(bindData)) {
            List<CommentBean> data = bindData.getData();
            commentView.bindCommentData(data);
            tvCommentCount.setText(String.format("%s条", data.size()));
        }
    }

    @Override
    public void showCommentDiscuss(String paramString) {
        if ("0".equals(paramString) && this.article != null) {
            ToastUtils.show("评论成功");
            edContent.setText("");
            commentPresenter.getCommentList(TypeConvertUtil.intToString(article.getResType()), TypeConvertUtil.intToString(articleId));
        }
    }

    @Override
    public void showCommentPraise(String paramString) {
        if ("0".equals(paramString)) {
            showToast("点赞成功！");
        }
    }

    /**
     * Replies go to the selected comment under node type "12". A top-level comment needs the
     * loaded article for its node type. If no user is logged in or the text is blank, login
     * callback code 8 is set and the login screen opens.
     */
    public final void sendComment() {
        if (UserUtil.getInstance().hasUser() && StringUtil.isNotEmpty(commentContent, true)) {
            if (isReplying) {
                commentPresenter.sendCommentDiscuss("12", replyComment.getId() + "", commentContent);
            } else if (article != null) {
                String nodeType = TypeConvertUtil.intToString(article.getResType());
                String nodeId = TypeConvertUtil.intToString(articleId);
                commentPresenter.sendCommentDiscuss(nodeType, nodeId, commentContent);
            }
        } else {
            LoginCallBackUtil.getInstance().setLoginCallBackCode(8);
            CommonUtil.toActivity(this, new Intent(this, LoginActivity.class));
        }
    }

    public CollectPresenter createCollectPresenter() {
        return new CollectPresenter(new CollectModel());
    }

    @Override
    public void showCollectResult(String paramString) {
        if (!TextUtils.isEmpty(paramString) && "0".equals(paramString)) {
            isAddCollect = !isAddCollect;
            updateCollectUI(isAddCollect);
        }
    }

    @Override
    public void showCollectListResult(List<CollectBean> paramList) {

    }

    public final void updateCollectUI(boolean isCollect) {
        if (isCollect) {
            ivCollect.setImageResource(R.mipmap.icon_collect_selected);
        } else {
            ivCollect.setImageResource(R.mipmap.icon_collect_default);
        }
    }

    @Override
    public void getStatusResult(String paramString) {
        if (!TextUtils.isEmpty(paramString)) {
            isAddCollect = "1".equals(paramString);
            updateCollectUI(isAddCollect);
        }
    }

    public final void getCollectStatus() {
        if (UserUtil.getInstance().hasUser() && !"-1".equals(articleType)) {
            collectPresenter.getCollectStatus(articleId + "", articleType);
        }
    }

    /**
     * A logged-in user with a known type toggles the bookmark. Without a user, the login screen
     * opens and the later login event refreshes the state.
     */
    public final void addCollect() {
        if (UserUtil.getInstance().hasUser() && !"-1".equals(articleType)) {
            collectPresenter.submitCollectAction(articleId + "", articleType);
        }
        if (!UserUtil.getInstance().hasUser()) {
            CommonUtil.toActivity(this, new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onShareTargetSelected(int paramInt) {
        if (article == null) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        shareBean.setId(articleId);
        shareBean.setType(0);
        shareBean.setAction(paramInt);
        // Reads article fields, so nothing is shared until showArticleResult has stored the article.
        shareBean.setTitle(article.getArticleName());
        shareBean.setDesc(article.getResDetail());
        shareBean.setPath(article.getFaceSmallPic());
        ShareUtil.Companion().start(this, shareBean);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            commentView.cancelPopMenuWindow();
        }
        return super.dispatchTouchEvent(ev);
    }
}

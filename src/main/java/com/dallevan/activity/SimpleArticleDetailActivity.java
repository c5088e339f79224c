/*
 * Shows one article's detail. It reads an id and a collect type from saved state or the launch
 * intent. Type "12" is handed to a web view and this screen finishes; any other type asks the
 * detail presenter for the article. showArticleResult stores the article and renders its image,
 * title, address and rich text, replacing a shimmer skeleton. The collect presenter fetches and
 * toggles the collect state. Taps on the address open a map-app chooser, and the chosen app starts
 * navigation. Share picks build a ShareBean from the stored article.
 */
package com.dallevan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.BoutiqueRouteBean;
import com.dallevan.bean.CollectBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.bean.ShareBean;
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
import com.dallevan.model.BoutiqueRouteModel;
import com.dallevan.model.CollectModel;
import com.dallevan.model.RecommendModel;
import com.dallevan.presenter.BoutiqueRoutePresenter;
import com.dallevan.presenter.CollectPresenter;
import com.dallevan.presenter.DelicacyDetailPresenter;
import com.dallevan.util.RequestGuide;
import com.dallevan.util.ShareUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.BoutiqueRouteView;
import com.dallevan.view.CollectView;
import com.dallevan.view.DelicacyDetailView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import app.image.BitmapLoader;
import app.ui.imageloader.TaskExecutor;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class SimpleArticleDetailActivity extends AppBaseActivity implements DelicacyDetailView, CollectView, BoutiqueRouteView
        , EasyShareDialog.ShareTargetListener {

    /**
     * The chooser returns the position the user picked as RESULT_ITEM_ID, and onActivityResult
     * passes that position to RequestGuide.request.
     */
    public static final String[] mapAppNames = {"腾讯地图", "百度地图", "高德地图"};

    /**
     * With no saved state and no "id" extra, these defaults stay: id 0 and type "-1".
     */
    public int articleId = 0;
    /**
     * "-1" disables collecting: loadCollectStatus sends no request, and submitCollect only shows a
     * toast.
     */
    public String collectType = "-1";

    public ImageView collectIcon, faceImage;
    public TextView titleView, addressView;
    public XRichText richTextView;

    public DelicacyDetailPresenter delicacyPresenter;
    public ArticleBean article;

    public CollectPresenter collectPresenter;

    public BoutiqueRoutePresenter boutiquePresenter;

    public EasyShareDialog shareDialog = null;

    public SkeletonScreen skeletonLoader;

    /**
     * Set from the server in getStatusResult and flipped locally by showCollectResult, so the icon
     * follows this field.
     */
    public boolean collected = false;

    @Override
    public int initLayout() {
        return R.layout.activity_simple_article_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSearchViewToolBar().hide();

        // Saved state wins over the intent. A restored type falls back to "" rather than "-1", so
        // collect requests still go out in that case.
        if (savedInstanceState != null) {
            articleId = savedInstanceState.getInt("ID", 0);
            collectType = savedInstanceState.getString("TYPE", "");
        } else if (this.getIntent().hasExtra("id")) {
            articleId = this.getIntent().getIntExtra("id", 0);
            collectType = this.getIntent().getStringExtra("type");
        }

        // Views must be bound before any presenter callback can call showArticle or
        // updateCollectIcon.
        initView();

        delicacyPresenter = createDelicacyPresenter();
        delicacyPresenter.attachView(this);

        boutiquePresenter = new BoutiqueRoutePresenter(new BoutiqueRouteModel());
        boutiquePresenter.attachView(this);

        // type "12" is shown as a web page instead of this screen
        if ("12".equals(collectType)) {
            String url = "https://portal.example/jpxl/client/#/DetailAddressTab?id=" + articleId;

            // finish() does not stop this method. The collect presenter below is still created and
            // attached, and onDestroy relies on it being non-null.
            startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", url));
            finish();
        } else {
            // The presenter takes the id as a string, for example 57 becomes "57".
            delicacyPresenter.getArticleInfo(TypeConvertUtil.intToString(articleId));
        }

        collectPresenter = createCollectPresenter();
        collectPresenter.attachView(this);

        // Must run after collectPresenter is created, since it calls it directly.
        loadCollectStatus();

        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        shareDialog = new EasyShareDialog(getActivity());
        shareDialog.setListener(this);
        findViewById(R.id.imageView83).setOnClickListener(v -> {
            shareDialog.show();
        });

        collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCollect();
            }
        });
    }

    public final void loadCollectStatus() {
        // Status is only requested for a logged-in user with a usable type. Otherwise the icon
        // keeps its layout default.
        if (UserUtil.getInstance().hasUser() && !"-1".equals(collectType)) {
            collectPresenter.getCollectStatus(String.valueOf(articleId), collectType);
        }
    }

    public final void updateCollectIcon(boolean collect) {
        collectIcon.setImageResource(collect ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_default);
    }

    public final void initView() {
        collectIcon = (ImageView) findViewById(R.id.imageView19);

        faceImage = (ImageView) findViewById(R.id.imageView68);
        titleView = (TextView) findViewById(R.id.textView260);
        addressView = (TextView) findViewById(R.id.textView264);
        richTextView = (XRichText) findViewById(R.id.textView261);

        // The skeleton covers the cover image until showArticle hides it. A null article leaves
        // the skeleton running.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(faceImage);
        builder.load(R.layout.layout_img_skeleton);
        builder.shimmer(true);
        builder.angle(20);
        builder.color(R.color.alpha_2);
        builder.duration(3000);
        skeletonLoader = builder.show();
    }

    public final void showArticle(ArticleBean data) {
        if (data == null) return;

        skeletonLoader.hide();
        setImageUseGlide(faceImage, data.getFaceSmallPic());

        // Each text view's background is set to transparent only once real content arrives.
        titleView.setBackgroundResource(R.color.transparent);
        titleView.setText(data.getArticleName());

        // A blank address hides the whole address row and its map-chooser click handler.
        if (StringUtil.isNotEmpty(data.getAddress(), true)) {
            addressView.setBackgroundResource(R.color.transparent);
            addressView.setText(String.format("地址：%s", data.getAddress()));

            addressView.setVisibility(View.VISIBLE);
            addressView.setOnClickListener((v) -> {
                Intent launchIntent = BottomMenuWindow.createIntent(this, mapAppNames)
                        .putExtra("INTENT_TITLE", "请选择地图");
                // request code 32: map app selection, handled in onActivityResult
                CommonUtil.toActivity(this, launchIntent, 32, false);
            });
        } else {
            addressView.setVisibility(View.GONE);
        }

        richTextView.setBackgroundResource(R.color.transparent);
        final XRichText richText = richTextView;
        // The callback centers every paragraph, keeps the default image-click behaviour, and
        // answers every link click with true.
        richText.setCallback(new XRichText.RichTextCallback() {
            @Override
            public void onParagraph(XRichText.ParagraphBuilder paragraphBuilder) {
                super.onParagraph(paragraphBuilder);

                paragraphBuilder.gravity(XRichText.Style.CENTER);
            }

            @Override
            public void onImageClick(List<String> list, int i) {
                super.onImageClick(list, i);

            }

            @Override
            public boolean onLinkClick(String s) {
                return true;
            }
        });
        // Glide's submit().get() blocks the calling thread until the bitmap is ready. The result
        // gets 4 dp rounded corners. An interrupted or failed load returns null, and an
        // IOException from the loader propagates.
        richText.setImageLoader(new BitmapLoader() {
            @Override
            public Bitmap load(String url) throws IOException {
                try {
                    RequestBuilder<Bitmap> bm = Glide.with(getActivity()).asBitmap();
                    bm.load(url);
                    return ScreenUtil.getRoundedCornerBitmap(bm.submit().get(), DisplayUtil.dip2px(
                            getActivity(), 4));
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        richText.setRichText(data.getResDetail());
    }


    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both cancellation and a missing result item are filtered out: the extra defaults to -1
        // and must be 0 or more.
        if (Activity.RESULT_OK == resultCode && data != null) {
            int extra = data.getIntExtra("RESULT_ITEM_ID", -1);
            if (extra >= 0 && requestCode == 32) {
                // If the detail has not loaded yet, the choice is dropped. Latitude and longitude
                // come from string fields parsed by TypeConvertUtil.
                if (article != null) {
                    double latitude = TypeConvertUtil.stringToDouble(article.getLat());
                    double longitude = TypeConvertUtil.stringToDouble(article.getLon());
                    RequestGuide.request(this, extra, new LatLng(latitude, longitude), article.getAddress());
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys match the ones read in onCreate, so recreation skips the intent.
        outState.putInt("ID", articleId);
        outState.putString("TYPE", collectType);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The boutique presenter attached in onCreate is not detached here.
        delicacyPresenter.detachView();
        collectPresenter.detachView();

        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        // Cancels any executor task registered under the name "ShareThread".
        TaskExecutor.getInstance().cancel("ShareThread");
    }

    public final DelicacyDetailPresenter createDelicacyPresenter() {
        return new DelicacyDetailPresenter(new ArticleModel(), new RecommendModel());
    }

    @Override
    public void showArticleResult(ArticleBean data) {
        // The stored article is reused by showResult, the map-navigation result and sharing.
        article = data;
        showArticle(data);
    }

    @Override
    public void showListResult(List<BoutiqueRouteBean.PageBean.ListBean> data) {
    }

    @Override
    public void showRecommendList(RecommendBean data) {
    }

    @Override
    public void showResult(RecommendBean.DataBean.RecordsBean data) {
        // This overwrites fields of the article from showArticleResult, so it needs that call to
        // have happened first. Otherwise `article` is null.
        article.setFaceSmallPic(data.getFaceSmallPic());
        article.setArticleName(data.getResName());
        article.setAddress(data.getAddress());
        article.setResDetail(data.getResDetail());
        showArticle(article);
    }

    @Override
    public void showCollectResult(String res) {
        if (!TextUtils.isEmpty(res)) {
            // "0" toggles the current collect state
            if ("0".equals(res)) {
                // The assignment flips the field and passes the new value. For example, collected
                // false and res "0" gives true and the selected icon. Any other reply leaves the
                // state unchanged.
                updateCollectIcon(collected = !collected);
            }
        }
    }

    @Override
    public void showCollectListResult(List<CollectBean> data) {

    }

    @Override
    public void getStatusResult(String res) {
        if (!TextUtils.isEmpty(res)) {
            // "1" means collected, and any other non-empty reply means not collected. An empty
            // reply keeps the current state.
            collected = "1".equals(res);
            updateCollectIcon(collected);
        }
    }

    public CollectPresenter createCollectPresenter() {
        return new CollectPresenter(new CollectModel());
    }

    @Override
    public void showerr(String msg) {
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
    public void showToast(String res) {
        ToastUtils.show(res);
    }

    public final void submitCollect() {
        // Without a logged-in user, the login screen opens and the collect action is not retried
        // afterwards.
        if (UserUtil.getInstance().hasUser()) {
            if (!"-1".equals(collectType)) {
                collectPresenter.submitCollectAction(String.valueOf(articleId), collectType);
            } else {
                // The toast shows the literal type value instead of a user-facing message.
                ToastUtils.show("collectType = " + collectType);
            }
        } else {

            startActivity(new Intent(this, LoginActivity.class));

        }
    }

    @Override
    public void onShareTargetSelected(int action) {
        // Share choices are ignored until the article has loaded.
        if (article == null) return;

        ShareBean shareBean = new ShareBean();
        shareBean.setId(articleId);//文章id
        // The share uses type 0 with the article id. The description is the full rich-text detail,
        // and the path is the small cover picture URL.
        shareBean.setType(0);
        shareBean.setAction(action);
        shareBean.setTitle(article.getArticleName());
        shareBean.setDesc(article.getResDetail());
        shareBean.setPath(article.getFaceSmallPic());
        ShareUtil.Companion().start(this, shareBean);
    }
}

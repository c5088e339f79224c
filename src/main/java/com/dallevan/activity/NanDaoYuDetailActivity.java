/*
 * Shows one article's cover image, title, slogan and rich-text body. The article id comes from the
 * intent built by createIntent or from saved state. onCreate covers the cover image with a shimmer
 * skeleton, attaches a DelicacyDetailPresenter and asks for the article. showArticleResult then
 * calls bindArticle, which fills the views, hides the skeleton and renders the body through
 * XRichText. The rich text loads each image through Glide with rounded corners.
 */
package com.dallevan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.richtext.XRichText;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.RecommendModel;
import com.dallevan.presenter.DelicacyDetailPresenter;
import com.dallevan.view.DelicacyDetailView;

import app.image.BitmapLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class NanDaoYuDetailActivity extends AppBaseActivity implements DelicacyDetailView {

    /**
     * Stays 0 when neither saved state nor the intent supplies an id, and 0 is then sent to the
     * presenter as the id.
     */
    int articleId = 0;
    TextView titleView;
    TextView sloganView;
    ImageView coverImage;
    XRichText richText;

    DelicacyDetailPresenter presenter;
    SkeletonScreen skeletonScreen;

    public static Intent createIntent(Activity context, int id) {
        Intent i = new Intent(context, NanDaoYuDetailActivity.class);
        i.putExtra("id", id);
        // Besides the int id, the intent carries the type string "13".
        i.putExtra("type", "13");
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().hide();
        coverImage = findViewById(R.id.imageView68);
        richText = findViewById(R.id.textView261);
        titleView = findViewById(R.id.textView260);
        sloganView = findViewById(R.id.textView301);
        richText = findViewById(R.id.textView261);

        ViewSkeletonScreen.Builder builder = Skeleton.bind(coverImage);
        builder.load(R.layout.layout_img_skeleton);
        builder.shimmer(true);
        builder.angle(20);
        builder.color(R.color.alpha_2);
        builder.duration(3000);
        skeletonScreen = builder.show();
        // Saved state takes priority over the intent. After a rotation, for example, the id
        // written by onSaveInstanceState is read back here.
        if (savedInstanceState != null) {
            articleId = savedInstanceState.getInt("id", 0);
        } else if (getIntent().hasExtra("id")) {
            articleId = getIntent().getIntExtra("id", 0);
        }
        presenter = createPresenter();
        presenter.attachView(this);
        // The id is converted to a string for the request. The skeleton stays up until a result
        // reaches bindArticle.
        presenter.getArticleInfo(TypeConvertUtil.intToString(articleId));
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
    }

    public final DelicacyDetailPresenter createPresenter() {
        return new DelicacyDetailPresenter(new ArticleModel(), new RecommendModel());
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_nan_dao_yu_detail;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("id", articleId);
    }

    @Override
    public void showArticleResult(ArticleBean articleResult) {
        if (DisplayUtil.isEmpty(articleResult)) {
            return;
        }
        bindArticle(articleResult);
    }

    public final void bindArticle(ArticleBean article) {
        if (article == null) {
            return;
        }
        setImageUseGlide(coverImage, article.getFaceSmallPic());
        // The skeleton is hidden right after the cover load starts, and only when an article has
        // arrived. An empty result leaves it showing.
        skeletonScreen.hide();
        // Each view's background is cleared as its real text is set, which removes the placeholder
        // look.
        titleView.setBackgroundResource(R.color.transparent);
        titleView.setText(article.getArticleName());
        sloganView.setBackgroundResource(R.color.transparent);
        sloganView.setText(article.getSlogan());
        richText.setBackgroundResource(R.color.transparent);
        richText.callback(new XRichText.RichTextCallback() {
            @Override
            public void onBuild(XRichText.ParagraphBuilder pb) {
                super.onBuild(pb);
                // Every paragraph of the body is centred.
                pb.setStyle(XRichText.Style.CENTER);
            }

            @Override
            public void onImageClick(List<String> imgs, int position) {
                super.onImageClick(imgs, position);
            }

            @Override
            public boolean onLinkClick(String url) {
                // The callback returns true for every link.
                return true;
            }

        });
        richText.imageDownloader(new BitmapLoader() {
            @Override
            public Bitmap load(String url) throws IOException {
                try {
                    RequestBuilder<Bitmap> future = Glide.with(NanDaoYuDetailActivity.this.getActivity()).asBitmap().load(url);

                    // submit().get() blocks the calling thread until Glide delivers the bitmap.
                    // The corners are rounded with a 4dp radius converted to pixels for this
                    // screen.
                    return ScreenUtil.getRoundedCornerBitmap(future.submit().get(), DisplayUtil.dip2px(NanDaoYuDetailActivity.this.getActivity(), 4));

                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    // Interruption and load failures return null instead of a bitmap. Other
                    // exceptions pass through.
                    return null;
                }
            }

        });
        // The body text is set last, after the callback and the image loader, so both are in place
        // when the text is rendered.
        richText.text(article.getResDetail());
    }

    @Override
    public void showRecommendList(RecommendBean recommendResult) {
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
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }
}

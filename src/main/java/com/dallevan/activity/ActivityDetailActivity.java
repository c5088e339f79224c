/*
 * Shows one activity's details, loaded by the id passed in the "ID" extra, and lets the user
 * collect it, share it, or open navigation to its address in a chosen map app.
 * ActivityDetailPresenter delivers the activity to showResult, which fills the header and renders
 * the rich-text body. CollectPresenter reports the stored collected state through getStatusResult
 * and a toggle's outcome through showCollectResult. activityBean is null until showResult runs,
 * and sharing, collecting and map navigation each check it first. The map flow runs from an
 * address tap to a BottomMenuWindow opened with request code 32, back through onActivityResult and
 * on to RequestGuide.
 */
package com.dallevan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ActivityBean;
import com.dallevan.bean.CollectBean;
import com.dallevan.bean.ShareBean;
import com.dallevan.framework.richtext.XRichText;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.ui.EasyShareDialog;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.ActivityModel;
import com.dallevan.model.CollectModel;
import com.dallevan.presenter.ActivityDetailPresenter;
import com.dallevan.presenter.CollectPresenter;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.RequestGuide;
import com.dallevan.util.ShareUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.ActivityDetailView;
import com.dallevan.view.CollectView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import app.image.BitmapLoader;
import app.ui.imageloader.TaskExecutor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ActivityDetailActivity extends AppBaseActivity implements ActivityDetailView, CollectView,
        EasyShareDialog.ShareTargetListener {
    /**
     * The menu opened from the address is built from this array, and the index read back in
     * onActivityResult is handed to RequestGuide as pos.
     */
    public static final String[] mapNames = new String[]{"腾讯地图", "百度地图", "高德地图"};
    public ActivityBean activityBean;
    public TextView timeText, addressText, titleText;
    public XRichText richText;
    public ImageView coverImage, collectIcon;
    public SkeletonScreen skeletonScreen;
    public ActivityDetailPresenter detailPresenter;
    /**
     * Stays 0 when neither saved state nor the launching intent carries an "ID".
     */
    public int activityId = 0;
    public CollectPresenter collectPresenter;
    public EasyShareDialog shareDialog = null;
    /**
     * Local copy of the collected state; updateCollectIcon draws the icon from it.
     */
    public boolean collected = false;

    @Override
    public int initLayout() {
        return R.layout.activity_act_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // -1 marks a missing extra and is rejected by the pos >= 0 check below.
            int pos = data.getIntExtra("RESULT_ITEM_ID", -1);
            // 32 is the request code of the map chooser
            if (pos >= 0 && requestCode == 32 && activityBean != null) {
                // Coordinates are stored as strings on the bean and converted before building the
                // LatLng.
                double nLat = TypeConvertUtil.stringToDouble(activityBean.getLat());
                double nLong = TypeConvertUtil.stringToDouble(activityBean.getLng());
                RequestGuide.request(this, pos, new LatLng(nLat, nLong), activityBean.getAddress());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().hide();
        // Saved state wins over the intent, so a recreated screen reloads the id written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            activityId = savedInstanceState.getInt("ID", 0);
        } else if (getIntent().hasExtra("ID")) {
            activityId = getIntent().getIntExtra("ID", 0);
        }
        initView();
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        shareDialog = new EasyShareDialog(getActivity());
        shareDialog.setListener(this);
        findViewById(R.id.imageView83).setOnClickListener(view -> shareDialog.show());
        collectIcon.setOnClickListener(view -> submitCollect());
        detailPresenter = new ActivityDetailPresenter(new ActivityModel());
        detailPresenter.attachView(this);
        detailPresenter.getActivityDetail(TypeConvertUtil.intToString(activityId));
        collectPresenter = createCollectPresenter();
        collectPresenter.attachView(this);
        // The collected state is fetched only for a logged-in user; otherwise the icon keeps its
        // layout default.
        if (UserUtil.getInstance().hasUser()) {
            collectPresenter.getCollectStatus(TypeConvertUtil.intToString(activityId), "0");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detailPresenter.detachView();
        collectPresenter.detachView();
        // Cancels any pending work queued under the "ShareThread" tag before the share dialog is
        // dismissed.
        TaskExecutor.getInstance().cancel("ShareThread");
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ID", activityId);
    }

    public final void initView() {
        timeText = findViewById(R.id.textView301);
        addressText = findViewById(R.id.textView300);
        coverImage = findViewById(R.id.imageView68);
        titleText = findViewById(R.id.textView260);
        richText = findViewById(R.id.textView261);
        collectIcon = findViewById(R.id.imageView54);
        // A skeleton covers the cover image until showResult hides it; the builder gets a 4000
        // duration and the alpha_1 color.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(coverImage);
        builder.load(R.layout.layout_img_skeleton);
        builder.duration(4000);
        builder.color(R.color.alpha_1);
        skeletonScreen = builder.show();
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showCollectResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            if ("0".equals(result)) {
                // A "0" reply flips the local flag instead of reading state back, so the icon is
                // only right if collected was right before the submit.
                collected =!collected;
                updateCollectIcon(collected);
            }
        }
    }

    @Override
    public void showCollectListResult(List<CollectBean> collectList) {
    }

    @Override
    public void getStatusResult(String statusMsg) {
        if (!TextUtils.isEmpty(statusMsg)) {
            // Any non-empty status other than "1" counts as not collected.
            collected = "1".equals(statusMsg);
            updateCollectIcon(collected);
        }
    }

    public final void updateCollectIcon(boolean collected) {
        collectIcon.setImageResource(collected ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_default);
    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(ActivityDetailActivity.this);
    }

    @Override
    public void showResult(ActivityBean model) {
        // An empty model returns early and leaves the cover skeleton showing.
        if (DisplayUtil.isEmpty(model)) {
            return;
        }
        activityBean = model;
        skeletonScreen.hide();
        setImageUseGlide(coverImage, model.getFaceSmallPic());
        titleText.setText(model.getName());
        titleText.setBackgroundResource(R.color.transparent);
        String format = "时间：%s-%s";
        String timeString = String.format(format, model.getStartTime(), model.getEndTime());
        timeText.setText(timeString);
        String address = String.format("地点：%s", model.getAddress());
        addressText.setText(address);
        timeText.setBackgroundResource(R.color.transparent);
        addressText.setBackgroundResource(R.color.transparent);
        // The map chooser is wired only here, so tapping the address does nothing until details
        // have loaded.
        addressText.setOnClickListener(view -> {
            Intent intent = BottomMenuWindow.createIntent(ActivityDetailActivity.this, mapNames);
            intent.putExtra("INTENT_TITLE", "请选择地图");
            CommonUtil.toActivity(ActivityDetailActivity.this, intent, 32, false);
        });
        richText.setBackgroundResource(R.color.transparent);
        XRichText rich = richText;
        rich.setCallback(new XRichText.RichTextCallback() {
            @Override
            public void onImageFix(XRichText.ParagraphBuilder builder) {
                super.onImageFix(builder);
                // Images inside the rendered content are centered.
                builder.setStyle(XRichText.Style.CENTER);
            }

            @Override
            public void onImageClick(List<String> images, int size) {
                super.onImageClick(images, size);
            }

            @Override
            public boolean onLinkClick(String url) {
                return true;
            }
        });
        rich.setImageLoader(new BitmapLoader() {
            @Override
            public Bitmap load(String url) throws IOException {
                try {
                    RequestBuilder<Bitmap> build = Glide.with(getActivity()).asBitmap();
                    build.load(url);
                    Bitmap bitmap = build.submit().get();
                    return ScreenUtil.getRoundedCornerBitmap(bitmap, DisplayUtil.dip2px(getActivity(), 4.0F));
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        // Runs after the callback and image loader are set, so the render uses them.
        rich.render(model.getContent());
    }
    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onShareTargetSelected(int action) {
        // Sharing does nothing until details are loaded, since the title, description and image
        // come from activityBean.
        if (activityBean == null) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        // The share id comes from activityId, the id this screen was opened with, not from the
        // loaded bean.
        shareBean.setId(activityId);
        shareBean.setType(1);
        shareBean.setAction(action);
        shareBean.setTitle(activityBean.getName());
        shareBean.setDesc(activityBean.getContent());
        shareBean.setPath(activityBean.getFaceSmallPic());
        ShareUtil.Companion().start(ActivityDetailActivity.this, shareBean);
    }
    public final void submitCollect() {
        // A guest gets no collect request: login callback code 7 is recorded and LoginActivity
        // opens instead.
        if (UserUtil.getInstance().hasUser()) {
            if (activityBean != null) {
                collectPresenter.submitCollectAction(TypeConvertUtil.intToString(activityBean.getId()), "14");
            } else {
                ToastUtils.show("未获取到活动数据");
            }
        } else {
            LoginCallBackUtil.getInstance().setLoginCallBackCode(7);
            Intent intent = new Intent(ActivityDetailActivity.this, LoginActivity.class);
            CommonUtil.toActivity(ActivityDetailActivity.this, intent);
        }
    }

    /**
     * Public and non-final, so a subclass can supply a different presenter; onCreate attaches
     * whatever this returns.
     */
    public CollectPresenter createCollectPresenter() {
        return new CollectPresenter(new CollectModel());
    }
}

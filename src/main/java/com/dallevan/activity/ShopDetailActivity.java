/*
 * Shows a shopping store's details and lets the user favourite it, open map navigation and place a
 * call. onCreate reads the shop id from saved state or the "ID" extra, starts a web view activity
 * for that id and calls finish(). It then still binds the views, wires the back, share and
 * favourite clicks, requests the details through RecommendPresenter and, for a logged-in user, the
 * favourite status through CollectPresenter. showResult stores the detail, fills the banner, text,
 * tags and rich-text content, and attaches the address and phone handlers, which need detail to be
 * set. The address leads through a map-chooser screen to onActivityResult, and the phone leads
 * through a permission request to a confirm dialog whose positive button dials.
 */
package com.dallevan.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.CollectBean;
import com.dallevan.bean.DetailBean;
import com.dallevan.bean.PermissionType;
import com.dallevan.framework.richtext.XRichText;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.ui.EasyShareDialog;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.CollectModel;
import com.dallevan.model.RecommendModel;
import com.dallevan.presenter.CollectPresenter;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.presenter.RecommendPresenter;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.RequestGuide;
import com.dallevan.util.UserUtil;
import com.dallevan.view.CollectView;
import com.dallevan.view.PermissionView;
import com.dallevan.view.RecommendView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import app.image.BitmapLoader;
import app.ui.imageloader.ImageLoader;
import app.ui.ConfirmDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 旅游购物店铺信息详情
 */
public class ShopDetailActivity extends AppBaseActivity implements RecommendView<DetailBean>, CollectView, PermissionView, ConfirmDialog.ButtonListener {

    public ImageView coverImage;//封面
    public TextView nameView;//店名
    public ImageView collectIcon;//收藏图标
    //添加标签
    public TextView tagView1;
    public TextView tagView2;
    public TextView tagView3;
    //联系电话
    public TextView phoneView;
    //地址
    public TextView addressView;

    //图片占位工具
    public SkeletonScreen skeletonLoader;

    //轮播条
    public Banner banner;
    public ArrayList<String> picList;
    public XRichText contentView;//简介内容

    /**
     * Order matters: the index the chooser returns as "RESULT_ITEM_ID" is passed to
     * RequestGuide.request as the map choice.
     */
    public static final String[] mapAppNames = {"腾讯地图", "百度地图", "高德地图"};

    /**
     * Stays 0 when neither saved state nor the intent carries "ID"; it is written out in
     * onSaveInstanceState so a recreated activity asks for the same shop.
     */
    public int shopId = 0;//店铺id编号
    /**
     * Null until showResult gets a non-empty bean; collectShop, the map result and the call dialog
     * all read it.
     */
    public DetailBean detail;
    /**
     * Local favourite state: getStatusResult sets it, showCollectResult flips it, and
     * updateCollectIcon draws it.
     */
    public boolean collected = false;

    //数据请求
    public RecommendPresenter presenter;
    public CollectPresenter collectPresenter;//收藏取消收藏
    public PermissionPresenter permissionPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSearchViewToolBar().hide();
        //获取传递过来的值
        if (savedInstanceState != null) {
            this.shopId = savedInstanceState.getInt("ID", 0);
        } else if (getIntent().hasExtra("ID")) {
            this.shopId = getIntent().getIntExtra("ID", 0);
        }
        // The shop page opens in a web view with shopId appended as the id query parameter;
        // finish() only marks this activity to close, so the setup below still runs in this call.
        Intent intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.shop.example/lyjx/client/mall/#/ShoPPinfo?id=" + shopId);
        startActivity(intent);
        finish();

        initView();
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        //分享
        findViewById(R.id.imageView83).setOnClickListener(v -> new EasyShareDialog(this.mContext).show());
        //收藏
        collectIcon.setOnClickListener(v -> collectShop());

        // The details come back through showResult, errors through showerr, and loading state
        // through showLoding and hideLoding.
        presenter = new RecommendPresenter(new RecommendModel());
        presenter.attachView(this);
        //店铺详情
        presenter.getRecommendShopInfo(TypeConvertUtil.intToString(shopId));

        //收藏、取消收藏
        collectPresenter = createCollectPresenter();
        collectPresenter.attachView(this);

        // Given this activity, which gets the outcome in hasAllPermission.
        permissionPresenter = new PermissionPresenter(this);
        //是否收藏
        if (UserUtil.getInstance().hasUser())
            collectPresenter.getCollectStatus(TypeConvertUtil.intToString(shopId), "0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除View关联
        presenter.detachView();
        // Both presenters attached in onCreate are detached here.
        collectPresenter.detachView();
    }

    /**
     * 保存当前数据状态
     *
     * @param outState 缓存器
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ID", shopId);
    }

    //创建收藏Presenter
    public CollectPresenter createCollectPresenter() {
        return new CollectPresenter(new CollectModel());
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
    public void showerr(String err) {
        ToastUtils.show(err);
    }

    //初始化View组件
    public final void initView() {
        tagView1 = findViewById(R.id.textView20);
        tagView2 = findViewById(R.id.textView21);
        tagView3 = findViewById(R.id.textView23);
        phoneView = findViewById(R.id.textView301);
        addressView = findViewById(R.id.textView300);
        coverImage = findViewById(R.id.imageView68);
        nameView = findViewById(R.id.textView260);
        collectIcon = findViewById(R.id.imageView54);
        banner = findViewById(R.id.pld_banner);
        contentView = findViewById(R.id.textView261);

        //设置图片占位工具
        ViewSkeletonScreen.Builder skeletonBuilder = Skeleton.bind(coverImage);
        skeletonBuilder.load(R.layout.layout_img_skeleton);
        skeletonBuilder.duration(4000);//动画显示时长
        skeletonBuilder.color(R.color.alpha_1);//颜色+透明值
        skeletonLoader = skeletonBuilder.show();
        //设置轮播图生命周期
        banner.addBannerLifecycleObserver(this);
    }

    //收藏
    public final void collectShop() {
        // A logged-out user is sent to LoginActivity with callback code 7 instead; a logged-in
        // user also needs detail to be loaded, since its id is what gets submitted.
        if (UserUtil.getInstance().hasUser()) {
            if (detail != null) {
                collectPresenter.submitCollectAction(detail.getId(), "14");
            } else {
                ToastUtils.show("未获取到活动数据");
            }
        } else {
            LoginCallBackUtil.getInstance().setLoginCallBackCode(7);
            CommonUtil.toActivity(this, new Intent(this, LoginActivity.class));
        }
    }

    @Override    //显示详情数据
    public void showResult(DetailBean detailBean) {
        // An empty bean is ignored, leaving detail null and the skeleton showing.
        if (DisplayUtil.isEmpty(detailBean)) return;
        this.detail = detailBean;

        skeletonLoader.hide();

        // picList is reused across calls, so a repeated result replaces the banner images rather
        // than adding to them.
        if (picList == null) {
            picList = new ArrayList<>();
        } else {
            picList.clear();
        }
        picList.addAll(detailBean.getPicList());

        //设置图片三秒切换
        banner.setLoopTime(3000);
        //设置自动轮播
        banner.isAutoLoop(true);
        //设置图片集合
        banner.setAdapter(new BannerImageAdapter<String>(picList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载
                ImageLoader.loadImage(getActivity(), data, holder.imageView);
            }
        })
                //添加圆点指示器
                .setIndicator(new CircleIndicator(getActivity()));

        //设置banner轮播指示器居中
        banner.setIndicatorGravity(1).start();

        //店名
        nameView.setText(detailBean.getResName());
        nameView.setBackgroundResource(R.color.transparent);
        //联系电话
        phoneView.setText(String.format("联系电话：%s", detailBean.getPhone()));
        //地址
        addressView.setText(String.format("地址：%s", detailBean.getAddress()));
        phoneView.setBackgroundResource(R.color.transparent);
        addressView.setBackgroundResource(R.color.transparent);

        //标签
        List<DetailBean.TagVoListBean> tagVoList = detailBean.getTagVoList();
        // With one or two tags, the unused views are hidden; a list of three or more fills all
        // three views with its first three tags.
        if (DisplayUtil.notEmpty(tagVoList)) {
            // The block is skipped for a null or empty list, leaving the three tag views as the
            // layout set them.
            if (tagVoList.size() == 1) {
                tagView1.setText(tagVoList.get(0).getTagName());
                tagView2.setVisibility(View.GONE);
                tagView3.setVisibility(View.GONE);

            } if (tagVoList.size() == 2) {
                tagView1.setText(tagVoList.get(0).getTagName());
                tagView2.setText(tagVoList.get(1).getTagName());
                tagView3.setVisibility(View.GONE);
            }
            if (tagVoList.size() >= 3) {
                tagView1.setText(tagVoList.get(0).getTagName());
                tagView2.setText(tagVoList.get(1).getTagName());
                tagView3.setText(tagVoList.get(2).getTagName());
            }
        }

        contentView.setBackgroundResource(R.color.transparent);
        XRichText richText = contentView;
        richText.setCallback(new XRichText.RichTextCallback() {
            @Override
            public boolean onUrlClick(String url) {
                return true;
            }

            @Override
            public void onImageClick(List<String> list, int i) {
                super.onImageClick(list, i);
            }

            //图片居中显示
            @Override
            public void configureImage(XRichText.ParagraphBuilder paragraphBuilder) {
                super.configureImage(paragraphBuilder);
                paragraphBuilder.setStyle(XRichText.Style.CENTER);
            }
        });
        // Each image URL is fetched with Glide's submit().get(), which blocks the calling thread
        // until the load ends, and then gets 2 dp rounded corners; an interrupt or a failed load
        // is printed and null is returned instead of throwing.
        richText.setImageLoader(new BitmapLoader() {
            @Override
            public Bitmap load(String url) throws IOException {
                Bitmap bitmap = null;
                try {
                    RequestBuilder<Bitmap> bu = Glide.with(getActivity()).asBitmap();
                    bu.load(url);
                    //阻塞等待图片加载
                    bitmap = bu.submit().get();
                    bitmap = ScreenUtil.getRoundedCornerBitmap(bitmap, DisplayUtil.dip2px(getActivity(), 2));

                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }
        });
        richText.setRichText(detailBean.getResDetail());

        //导航到位置
        addressView.setOnClickListener(v -> {
            // Nothing happens for an empty address; otherwise the map chooser opens with request
            // code 32, which onActivityResult checks.
            if (TextUtils.isEmpty(detailBean.getAddress())) return;
            Intent intent = BottomMenuWindow.createIntent(ShopDetailActivity.this, mapAppNames);
            intent.putExtra("INTENT_TITLE", "请选择地图");
            CommonUtil.toActivity(ShopDetailActivity.this, intent, 32, false);
        });
        //打电话
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens for an empty phone number; otherwise permissionPresenter asks
                // for the phone permission, and the call dialog appears only from
                // hasAllPermission.
                if (TextUtils.isEmpty(detailBean.getPhone())) return;
                permissionPresenter.getPermission(getActivity(), PermissionType.PHONE);
            }
        });
    }

    @Override    //地图选择返回
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only if it is OK with data, has an item index of 0 or more, and carries
        // request code 32, checked in that order.
        if (resultCode != RESULT_OK || data == null) return;     //验证数据
        int mapItemId = data.getIntExtra("RESULT_ITEM_ID", -1);//获取点击的哪一行,没点就为-1
        if (mapItemId < 0) return;
        if (requestCode != 32) return;

        // Coordinates are stored as strings and converted with TypeConvertUtil; for example, item
        // 1 with lat "22.5" passes index 1 and LatLng(22.5, lng).
        if (detail != null) {
            double lat = TypeConvertUtil.stringToDouble(detail.getLat());
            double lng = TypeConvertUtil.stringToDouble(detail.getLng());

            RequestGuide.request(this, mapItemId, new LatLng(lat, lng), detail.getAddress());
        }
    }

    @Override
    public void getStatusResult(String result) {
        // Only "1" counts as favourited; any other non-empty value clears the flag, and an empty
        // result leaves both the flag and the icon as they were.
        if (!TextUtils.isEmpty(result))
            //返回是否收藏
            updateCollectIcon(this.collected = ("1".equals(result)));
    }

    @Override
    public void showCollectResult(String result) {
        // Only a "0" result flips the flag and the icon, so false becomes true and the selected
        // icon is shown; any other result changes nothing.
        if (!TextUtils.isEmpty(result) && "0".equals(result))
            updateCollectIcon(collected = !collected);
    }

    @Override
    public void showCollectListResult(List<CollectBean> list) {
    }

    public final void updateCollectIcon(boolean collected) {
        collectIcon.setImageResource(collected
                ? R.mipmap.icon_collect_selected
                : R.mipmap.icon_collect_default);
    }

    @Override
    public void hasAllPermission(PermissionType permissionType) {
        if (permissionType == null) {
            return;
        }
        // Only the CALL_PHONE permission opens the dialog; detail is non-null here because the
        // phone click handler is attached in showResult after detail is assigned.
        String permission = permissionType.getPermission();
        if (StringUtil.isNotEmpty(permission, true) && permission.equals(Manifest.permission.CALL_PHONE)) {
            //弹出对话框
            ConfirmDialog deleteTipDialog = new ConfirmDialog(
                    this,
                    "提示",
                    String.format("确认拨打%s吗？", detail.getPhone()),
                    "确认", "取消",
                    1,
                    this
            );

            // The dialog was built with request code 1 and this activity as its listener, so its
            // buttons reach onDialogButtonClick.
            deleteTipDialog.show();
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // The request code is not checked; a positive press dials detail's phone, and any
        // exception is printed and its message shown as a toast.
        if (isPositive) {
            try {
                CommonUtil.call(this, detail.getPhone());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }
        }
    }
}

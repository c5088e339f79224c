/*
 * Shows one food venue's detail page, keyed by an integer id read from saved state or the "ID"
 * intent extra. onCreate first opens a web page for that id and calls finish(), then still builds
 * the native page. RecommendPresenter loads the detail into showResult, CollectPresenter reads and
 * toggles the favourite flag, and PermissionPresenter gates phone calls. The loaded DetailBean is
 * kept in detail, which the collect action, the map choice in onActivityResult and the call dialog
 * all read. A call runs in order: phone tap, hasAllPermission, confirm dialog, then
 * onDialogButtonClick dials.
 */
package com.dallevan.activity;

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

import app.ui.ConfirmDialog;
import app.image.BitmapLoader;
import app.ui.imageloader.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class FoodDetailActivity extends AppBaseActivity implements RecommendView<DetailBean>, CollectView, PermissionView, ConfirmDialog.ButtonListener {

    /**
     * Stays 0 until onCreate reads it. onSaveInstanceState stores it under "ID", so a recreated
     * activity reuses the same id.
     */
    private int resId = 0;
    private RecommendPresenter recommendPresenter;
    private CollectPresenter collectPresenter;

    private TextView tagText1;
    private TextView tagText2;
    private TextView tagText3;
    private TextView phoneText;
    private TextView addressText;

    private ImageView headerImage;

    private TextView nameText;
    private ImageView collectIcon;

    private Banner banner;
    private ArrayList<String> picList;

    /**
     * Null until showResult accepts a non-empty bean. submitCollect and onActivityResult check for
     * null before using it.
     */
    private DetailBean detail;

    private XRichText richText;

    /**
     * Placeholder over the header image, created in initView and hidden by showResult.
     */
    private SkeletonScreen loadingHelper;

    @Override
    public int initLayout() {
        return R.layout.activity_food_recommend;
    }

    private void initView() {
        tagText1 = findViewById(R.id.textView20);
        tagText2 = findViewById(R.id.textView21);
        tagText3 = findViewById(R.id.textView23);
        phoneText = findViewById(R.id.textView301);
        addressText = findViewById(R.id.textView300);

        headerImage = findViewById(R.id.imageView68);
        nameText = findViewById(R.id.textView260);
        collectIcon = findViewById(R.id.imageView54);

        banner = findViewById(R.id.pld_banner);
        richText = findViewById(R.id.textView261);
        banner.addBannerLifecycleObserver(this);//添加生命周期观察者

        // The header shows a layout_img_skeleton placeholder, animating over 4000 ms, until the
        // detail arrives.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(headerImage);
        builder.load(R.layout.layout_img_skeleton);
        builder.duration(4000);
        builder.color(R.color.alpha_1);
        loadingHelper = builder.show();
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().hideContainer();
        {
            // Saved state takes priority over the intent. If neither holds "ID", resId stays 0 and
            // the web page is opened with id=0.
            if (null != savedInstanceState) {
                resId = savedInstanceState.getInt("ID", 0);
            } else {
                if (getIntent().hasExtra("ID")) {
                    resId = getIntent().getIntExtra("ID", 0);
                }
            }
            String url = "https://app.travel.example/lyjx/client/shop/#/Evaluate?id=" + resId;
            // finish() only marks the activity to close, so onCreate keeps running below and still
            // sets up the views, listeners and requests.
            startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", url));
            finish();
        }
        initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.imageView83).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new EasyShareDialog(mContext).show();
            }
        });
        collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCollect();
            }
        });
        recommendPresenter = new RecommendPresenter(new RecommendModel());
        recommendPresenter.attachView(this);
        // The presenters take the id as a string, so the int is converted once here.
        String id = TypeConvertUtil.intToString(resId);
        recommendPresenter.getRecommendFoodInfo(id);

        collectPresenter = createCollectPresenter();
        collectPresenter.attachView(this);
        permissionPresenter = new PermissionPresenter(this);
        // The favourite status is queried only for a logged-in user. Otherwise collected stays
        // false and the icon keeps its layout image.
        if (UserUtil.getInstance().hasUser()) {
            collectPresenter.getCollectStatus(TypeConvertUtil.intToString(resId), "0");
        }
        // showResult appends to this list, so it must exist before the first result arrives. Each
        // result adds its pictures to whatever the list already holds.
        picList = new ArrayList<String>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recommendPresenter.detachView();
        collectPresenter.detachView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ID", resId);
    }

    @Override
    public void showResult(DetailBean v) {
        if (DisplayUtil.isEmpty(v)) {
            return;
        }
        detail = v;

        loadingHelper.hide();//隐藏图片骨架
        picList.addAll(v.getPicList());
        // Banner pages advance every 3000 ms on a loop. Each page loads its URL through
        // ImageLoader, and a circle indicator marks the current page.
        banner.setLoopTime(3000L);
        //自动轮播启用
        banner.isAutoLoop(true);
        banner.setAdapter(new BannerImageAdapter<String>(picList) {
            @Override
            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                //图片加载自己实现
                ImageLoader.loadImage(getActivity(), url, holder.imageView);
            }
        }).setIndicator(new CircleIndicator(getActivity()));
        banner.setIndicatorGravity(1).start();//设置指示器位置

        nameText.setText(v.getResName());
        nameText.setBackgroundResource(R.color.transparent);
        phoneText.setText(String.format("联系电话：%s", v.getPhone()));
        addressText.setText(String.format("地址：%s", v.getAddress()));
        phoneText.setBackgroundResource(R.color.transparent);
        addressText.setBackgroundResource(R.color.transparent);

        List<DetailBean.TagVoListBean> list = v.getTagVoList();
        // Exactly one, two or three tags fill the views, and unused views are hidden. A list
        // longer than three shows its first three tags.
        if (DisplayUtil.notEmpty(list)) {
            // Each list size matches only one of these ifs. When DisplayUtil.notEmpty rejects the
            // list, none of them runs and all three views keep what the layout gave them.
            if (list.size() == 1) {
                tagText1.setText(list.get(0).getTagName());
                tagText2.setVisibility(View.GONE);
                tagText3.setVisibility(View.GONE);
            }
            if (list.size() == 2) {
                tagText1.setText(list.get(0).getTagName());
                tagText2.setText(list.get(1).getTagName());
                tagText3.setVisibility(View.GONE);
            }
            if (list.size() >= 3) {
                tagText1.setText(list.get(0).getTagName());
                tagText2.setText(list.get(1).getTagName());
                tagText3.setText(list.get(2).getTagName());
            }
        }


        richText.setBackgroundResource(R.color.transparent);
        XRichText textBuilder = richText;

        // Every paragraph is centred, and image taps fall through to the default handling. Link
        // taps return true without doing anything else.
        textBuilder.callback(new XRichText.RichTextCallback() {
            @Override
            public void onBuildParagraph(XRichText.ParagraphBuilder paragraph) {
                super.onBuildParagraph(paragraph);
                paragraph.setStyle(XRichText.Style.CENTER);//设置段落样式
            }

            @Override
            public void onImageClick(List<String> pics, int position) {
                super.onImageClick(pics, position);
            }


            @Override
            public boolean onLinkClick(String url) {
                return true;
            }

        });
        // submit().get() waits for Glide to decode the bitmap. The corners are then rounded by 2
        // dp converted to pixels. If the wait is interrupted or the load fails, the loader logs
        // the error and returns null instead of throwing.
        textBuilder.bitmapLoader(new BitmapLoader() {
            @Override
            public Bitmap load(String url) throws IOException {
                // 同步加载图片，会阻塞当前线程
                try {
                    RequestBuilder<Bitmap> request = Glide.with(getActivity()).asBitmap();
                    request.load(url);
                    Bitmap bitmap = request.submit().get();
                    bitmap = ScreenUtil.getRoundedCornerBitmap(bitmap, DisplayUtil.dip2px(getActivity(), 2.0F));
                    return bitmap;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        textBuilder.text(v.getResDetail());

        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the address is empty. Otherwise BottomMenuWindow opens
                // with the three mapNames, and the choice comes back under CODE_MAP in
                // onActivityResult.
                if (TextUtils.isEmpty(detail.getAddress())) return;
                Intent selection = BottomMenuWindow.createIntent(FoodDetailActivity.this, mapNames);
                selection.putExtra("INTENT_TITLE", "请选择地图");
                CommonUtil.toActivity(FoodDetailActivity.this, selection, CODE_MAP, false);
            }
        });
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone number does nothing. Otherwise the permission check starts, and
                // the flow continues in hasAllPermission.
                if (TextUtils.isEmpty(detail.getPhone())) return;
                permissionPresenter.getPermission(getActivity(), PermissionType.PHONE);
            }
        });
    }

    @Override
    public void showerr(String v) {
        ToastUtils.show(v);
    }

    @Override
    public void showCollectResult(String v) {
        if (TextUtils.isEmpty(v)) {
            return;

        }
        if ("0".equals(v)) {
            collected = !collected;
            updateCollectIcon(collected);
        }
    }

    /**
     * 收藏状态查询结果，0-未收藏，1-已收藏
     */
    @Override
    public void getStatusResult(String v) {
        if (TextUtils.isEmpty(v)) {
            return;
        }
        // Any value other than "1", including "0", sets collected to false.
        collected = "1".equals(v);
        updateCollectIcon(collected);
    }

    @Override
    public void showCollectListResult(List<CollectBean> v) {

    }

    @Override
    public void showLoding(String v) {
        DialogUtil.showLoading(this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    private void submitCollect() {
        // A logged-in user with loaded detail sends the collect action with type "14". With no
        // user, CODE_COLLECT is stored in LoginCallBackUtil before LoginActivity opens.
        if (UserUtil.getInstance().hasUser()) {
            if (null != detail) {
                collectPresenter.submitCollectAction(detail.getId(), "14");
            } else {
                ToastUtils.show("未获取到活动数据");
            }
        } else {
            LoginCallBackUtil.getInstance().setLoginCallBackCode(CODE_COLLECT);
            Intent i = new Intent(this, LoginActivity.class);
            CommonUtil.toActivity(this, i);
        }
    }

    private void updateCollectIcon(boolean isCollected) {
        collectIcon.setImageResource(isCollected ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_default);
    }

    /**
     * Local favourite flag. getStatusResult sets it from the status query, and showCollectResult
     * flips it after a successful action.
     */
    private boolean collected = false;


    public CollectPresenter createCollectPresenter() {
        return new CollectPresenter(new CollectModel());
    }


    /**
     * 地图列表
     */
    private static final String[] mapNames = {"腾讯地图", "百度地图", "高德地图"};


    /**
     * 请求地图
     */
    private static final int CODE_MAP = 0x20;
    /**
     * 收藏
     */
    private static final int CODE_COLLECT = 7;
    /**
     * Request code handed to the confirm dialog. onDialogButtonClick receives it but does not
     * check it.
     */
    private static final int CODE_PHONE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code continues only for a RESULT_OK reply with data and a non-negative
        // RESULT_ITEM_ID. -1 is the default when that extra is missing.
        if (resultCode != RESULT_OK) {
            return;
        }


        if (null == data) return;
        int index = data.getIntExtra("RESULT_ITEM_ID", -1);
        if (index < 0) {
            return;
        }
        // Only the map request is handled. index is the row chosen in the map menu and is passed
        // to RequestGuide with the venue's coordinates and address.
        boolean isMap = (requestCode == CODE_MAP);
        if (isMap) {
            if (null == detail) {
                return;
            }

            // Latitude and longitude are stored as strings in detail and are converted before the
            // LatLng is built.
            double latitude = TypeConvertUtil.stringToDouble(detail.getLat());
            double longitude = TypeConvertUtil.stringToDouble(detail.getLng());
            RequestGuide.request(this, index, new LatLng(latitude, longitude), detail.getAddress());
        }

    }


    private PermissionPresenter permissionPresenter;

    @Override
    public void hasAllPermission(PermissionType type) {
        if (null == type) {
            return;
        }
        String permission = type.getPermission();
        if (!StringUtil.isNotEmpty(permission, true)) {
            return;
        }
        if (permission.equals("android.permission.CALL_PHONE")) {
            ConfirmDialog dialog = new ConfirmDialog(this, "提示", String.format("确认拨打%s吗？", detail.getPhone()), "确认", "取消", CODE_PHONE, this);
            dialog.show();
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // Only the positive button dials detail's phone through CommonUtil.call. Any exception is
        // logged and its message shown as a toast instead of propagating.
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

/*
 * Hosts the app's four-tab bottom navigation and the startup work that runs with it. onCreate
 * builds the views, binds the tab click targets, and attaches a SearchPresenter whose keyword
 * results come back through showKeyWordResult and are stored as one slash-joined string. It also
 * records the navigation-bar and toolbar heights in ConfigManager, and shows the privacy dialog
 * until the user accepts it. Tapping a tab calls selectFragment and then updateTabSelection, which
 * plays that tab's GIF once and swaps the other icons to their unselected images. EventBus is
 * registered in onStart and unregistered in onDestroy; in between, a token-expiry event logs the
 * user out and sends them to LoginActivity.
 */
package com.dallevan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.SearchBean;
import com.dallevan.bean.SpotDetailBean;
import com.dallevan.bean.TokenEvent;
import com.dallevan.fragment.AccountFragment;
import com.dallevan.framework.base.BaseBottomTabActivity;
import com.dallevan.framework.interfaces.OnBottomDragListener;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DataKeeper;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.FileUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.SearchModel;
import com.dallevan.presenter.SearchPresenter;
import com.dallevan.ui.PrivacyClauseDialog;
import com.dallevan.util.UserUtil;
import com.dallevan.view.SearchView;
import com.tencent.tvs.cloudapi.tools.DeviceIdUtil;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.fragment.ComplaintsFragment;
import app.fragment.HomeFragment;
import app.fragment.ServiceFragment;
import app.ui.ConfirmDialog;
import app.ui.imageloader.ConfigManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseBottomTabActivity implements OnBottomDragListener,
        SearchView<SearchBean> {
    /**
     * Created once in initView and returned by getTabFragment for position 0 and for any unknown
     * position, so the home tab reuses one instance while the other tabs get a new fragment on
     * each call.
     */
    public HomeFragment homeFragment;
    public PrivacyClauseDialog privacyClauseDialog;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet, so
     * the first press always shows the hint.
     */
    public long lastBackPressTime = 0;
    /**
     * Spacer whose height onCreate sets to the navigation bar height, or to 0 when there is no
     * navigation bar.
     */
    public LinearLayout spaceLayout;

    // 底部导航栏视图引用
    public ImageView homeTabIcon, serviceTabIcon, complaintTabIcon, myTabIcon;
    public TextView homeTabText, serviceTabText, complaintTabText, myTabText;
    /**
     * Here only its keyword request is made; results arrive in showKeyWordResult, while the other
     * SearchView callbacks below are left empty.
     */
    public SearchPresenter searchPresenter;

    /**
     * 处理GIF图标显示
     */
    public final void setAnimatedIcon(int mipmap, ImageView imageView) {
        // 创建请求选项
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(android.R.drawable.stat_notify_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);

        // 加载GIF
        RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(this)
                .load(mipmap);

        // 设置监听器
        requestBuilder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                             Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on to apply the error drawable from the request
                // options.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                             Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // A GIF is limited to one loop, so the tab icon animates once each time its tab is
                // selected.
                if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                    com.bumptech.glide.load.resource.gif.GifDrawable drawable = (com.bumptech.glide.load.resource.gif.GifDrawable) resource;
                    drawable.setLoopCount(1); // 设置循环次数
                    imageView.setImageDrawable(resource);
                    drawable.start();
                }
                // Returning false lets Glide still deliver the resource to the target, so the
                // image is set even when this callback did nothing.
                return false;
            }
        });

        requestBuilder.apply(requestOptions).into(imageView);
    }

    @Override
    public void initView() {
        super.initView();
        exitAnim = R.anim.bottom_push_out;
        homeFragment = HomeFragment.newInstance();
        spaceLayout = view.findViewById(R.id.spacellayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each result on to every fragment the manager currently holds, letting whichever
        // fragment owns the request code handle it.
        if (getSupportFragmentManager().getFragments() != null
                && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back event goes to the video player first; the activity finishes only when the
        // player returns true.
        if (VideoPlayerManager.getInstance().onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDragBottom(boolean bottom) {

    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public int getFragmentContainerId() {
        return R.id.flMainTabFragmentContainer;
    }

    @Override
    public int[] getTabLayoutIds() {
        // Four tab layouts in order; their positions 0 to 3 match those used by getTabFragment.
        return new int[]{
                R.id.llBottomTabTab0,
                R.id.llBottomTabTab1,
                R.id.llBottomTabTab2,
                R.id.llBottomTabTab3
        };
    }

    // 获取选项卡图标和文本ID
    @Override
    public int[][] getTabIconAndTextIds() {
        // Row 0 holds the icon views and row 1 the text views, both indexed by tab position 0 to
        // 3.
        return new int[][]{
                {R.id.ivBottomTabTab0, R.id.ivBottomTabTab1, R.id.ivBottomTabTab2, R.id.ivBottomTabTab3},
                {R.id.tvBottomTabTab0, R.id.tvBottomTabTab1, R.id.tvBottomTabTab2, R.id.tvBottomTabTab3}
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView and bindTabViews, which look up views in it.
        setContentView(R.layout.activity_main, this);
        initView();
        initData();
        initEvent();
        // 直接调用tab方法进行底部导航绑定
        bindTabViews();
        // The view is attached before the keyword request, so the result can be delivered to
        // showKeyWordResult.
        searchPresenter = new SearchPresenter(new SearchModel());
        searchPresenter.attachView(this);
        searchPresenter.getSearchKeyword();
        // The height found here is stored as a string under NavHeight, or 0 when there is no
        // navigation bar, for later reads from ConfigManager.
        isNavigationBarExist(this, (isExist, height) -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) spaceLayout.getLayoutParams();
            if (isExist) {
                layoutParams.height = height;
                ConfigManager.getInstance(this).putString("NavHeight", TypeConvertUtil.intToString(height));
            } else {
                layoutParams.height = (0);
                ConfigManager.getInstance(this).putString("NavHeight", TypeConvertUtil.intToString(0));
            }
        });
        // The toolbar height is stored the same way under ToolHeight.
        ConfigManager.getInstance(this).putString("ToolHeight", TypeConvertUtil.intToString(getCompatToolBarHeight()));

        // 显示隐私协议
        privacyClauseDialog = new PrivacyClauseDialog(this);
        DeviceIdUtil.getDeviceId();
        // The dialog is shown only while PRIVACY has no value; onAgreeClick stores 1 under that
        // key, so after the user agrees the dialog does not appear on later launches.
        if (StringUtil.isEmpty(ConfigManager.getInstance(this).getString("PRIVACY"))) {
            privacyClauseDialog.show();
        }
        privacyClauseDialog.setOnClickListener(new PrivacyClauseDialog.OnClickListener() {
            @Override
            public void onHide() {
                // Leaving the dialog without agreeing closes the main screen.
                finish();
            }

            @Override
            public void onAgreeClick() {
                ConfigManager.getInstance(DalleVanApplication.getInstance()).putString("PRIVACY", "1");
            }

            @Override
            public void onLineClick(int statusType) {
                // A statusType of 0 opens the service agreement page in a web view; any other
                // value opens the privacy policy page.
                if (statusType == 0) {
                    startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "服务协议",
                            "https://app.island-travel.example/card/client/service.html"));
                } else {
                    startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "隐私协议",
                            "https://app.island-travel.example/card/client/privacy.html"));
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 两秒内再次按返回键才退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // Example: with the last hint shown at 10000 ms, a press at 11500 is 1500 ms later and
            // exits, while a press at 12500 is 2500 ms later and shows the hint again; a gap of
            // exactly 2000 ms also exits, because the check is strictly greater.
            if (now - lastBackPressTime > 2000) {
                showShortToast("再按一次退出");
                lastBackPressTime = now;
                return true;
            } else {
                // The task is moved to the background before System.exit ends the process.
                moveTaskToBack(false);
                System.exit(0);
                return true;
            }
        }
        // Keys other than back get the default handling.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDestroy() {
        // Deletes the audio folder and the compressed JPEG folder, then releases the EventBus
        // registration made in onStart, the video player, the privacy dialog and the presenter
        // attached in onCreate.
        super.onDestroy();
        FileUtil.delDir(DataKeeper.audioPath, true);
        FileUtil.delDir(DataKeeper.getCompressJpgFileAbsolutePath(), true);
        // Guarded so that an activity that was never registered is not unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        VideoPlayerManager.getInstance().onDestroy();
        if (privacyClauseDialog != null) {
            privacyClauseDialog.onDestroy();
        }
        searchPresenter.detachView();
    }

    @Override
    public Fragment getTabFragment(int position) {
        // Position 0 and any unknown position share the homeFragment instance; positions 1 to 3
        // build a new fragment on every call.
        switch (position) {
            case 0:
            default:
                return homeFragment;
            case 1:
                return ServiceFragment.newInstance();
            case 2:
                return ComplaintsFragment.newInstance();
            case 3:
                return AccountFragment.newInstance();
        }
    }

    /**
     * Looks up the icon and label views used by updateTabIcons and updateTabSelection, and wires
     * four click targets; each one selects fragment 0 to 3 and then updates the tab visuals for
     * the same index. It must run before the first tab tap, because the update methods read these
     * fields.
     */
    public final void bindTabViews() {
        homeTabIcon = findView(R.id.iv_tab_1);
        serviceTabIcon = findView(R.id.iv_tab_2);
        complaintTabIcon = findView(R.id.iv_tab_3);
        myTabIcon = findView(R.id.iv_tab_4);
        homeTabText = findView(R.id.textView131);
        serviceTabText = findView(R.id.textView133);
        complaintTabText = findView(R.id.textView134);
        myTabText = findView(R.id.textView135);
        findViewById(R.id.imageView44, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.selectFragment(0);
                MainActivity.selectTab(MainActivity.this, 0);
            }
        });
        findViewById(R.id.imageView46, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.selectFragment(1);
                MainActivity.selectTab(MainActivity.this, 1);
            }
        });
        findViewById(R.id.imageView47, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.selectFragment(2);
                MainActivity.selectTab(MainActivity.this, 2);
            }
        });
        findViewById(R.id.imageView48, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.selectFragment(3);
                MainActivity.selectTab(MainActivity.this, 3);
            }
        });
    }

    /**
     * 通过索引选择基本项卡的方法
     */
    public static void selectTab(MainActivity activity, int index) {
        // Only updates icons and labels; callers switch the fragment themselves with
        // selectFragment first, as the click handlers do.
        activity.updateTabSelection(index);
    }

    public final void updateTabIcons(int index) {
        // For an index from 0 to 3, the chosen tab gets its GIF, played once by setAnimatedIcon,
        // and the other three get their static unselected images; any other index changes nothing.
        switch (index) {
            case 0:
                // home选项卡的GIF图标
                setAnimatedIcon(R.mipmap.icon_home_gif, homeTabIcon);
                homeTabIcon = findView(R.id.iv_tab_1);
                serviceTabIcon.setImageResource(R.mipmap.icon_fw_no);
                complaintTabIcon.setImageResource(R.mipmap.icon_ts_no);
                myTabIcon.setImageResource(R.mipmap.icon_my_no);
                break;
            case 1:
                // 服务选项卡的GIF图标
                homeTabIcon.setImageResource(R.mipmap.icon_home_no);
                setAnimatedIcon(R.mipmap.icon_service_gif, serviceTabIcon);
                complaintTabIcon.setImageResource(R.mipmap.icon_ts_no);
                myTabIcon.setImageResource(R.mipmap.icon_my_no);
                break;
            case 2:
                // 投诉建议选项卡的GIF图标
                homeTabIcon.setImageResource(R.mipmap.icon_home_no);
                serviceTabIcon.setImageResource(R.mipmap.icon_fw_no);
                setAnimatedIcon(R.mipmap.icon_complaint_gif, complaintTabIcon);
                myTabIcon.setImageResource(R.mipmap.icon_my_no);
                break;
            case 3:
                // 我的选项卡的GIF图标
                homeTabIcon.setImageResource(R.mipmap.icon_home_no);
                serviceTabIcon.setImageResource(R.mipmap.icon_fw_no);
                complaintTabIcon.setImageResource(R.mipmap.icon_ts_no);
                setAnimatedIcon(R.mipmap.icon_my_gif, myTabIcon);
                break;
        }
    }

    /**
     * 更新基本项卡的视觉选择状态
     */
    public final void updateTabSelection(int index) {
        // Icons are updated first, then the labels. Cases 0 to 2 mark one label selected and leave
        // the switch to clear the fourth label; case 3 selects the fourth label and returns; any
        // other index returns without touching the labels.
        updateTabIcons(index);
        switch (index) {
            case 0:
                homeTabText.setSelected(true);
                serviceTabText.setSelected(false);
                complaintTabText.setSelected(false);
                break;
            case 1:
                homeTabIcon = findView(R.id.iv_tab_1);
                serviceTabIcon = findView(R.id.iv_tab_2);
                complaintTabIcon = findView(R.id.iv_tab_3);
                myTabIcon = findView(R.id.iv_tab_4);
                homeTabText.setSelected(false);
                serviceTabText.setSelected(true);
                complaintTabText.setSelected(false);
                break;
            case 2:
                homeTabIcon = findView(R.id.iv_tab_1);
                serviceTabIcon = findView(R.id.iv_tab_2);
                complaintTabIcon = findView(R.id.iv_tab_3);
                myTabIcon = findView(R.id.iv_tab_4);
                homeTabText.setSelected(false);
                serviceTabText.setSelected(false);
                complaintTabText.setSelected(true);
                break;
            case 3:
                homeTabIcon = findView(R.id.iv_tab_1);
                serviceTabIcon = findView(R.id.iv_tab_2);
                complaintTabIcon = findView(R.id.iv_tab_3);
                myTabIcon = findView(R.id.iv_tab_4);
                homeTabText.setSelected(false);
                serviceTabText.setSelected(false);
                complaintTabText.setSelected(false);
                myTabText.setSelected(true);
                return;
            default:
                return;
        }
        // Reached only from cases 0 to 2, so the fourth label is cleared whenever one of the first
        // three tabs is chosen.
        myTabText.setSelected(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible again, so the check avoids
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenEvent(TokenEvent event) {
        // Code -1 is handled only while a user is stored. The user is removed before the dialog
        // appears, so a second -1 event finds no user and opens no second dialog.
        if (event.getCode() == -1) {
            if (UserUtil.getInstance().hasUser()) {
                UserUtil.getInstance().removeUser();
                Dialog dialog = new ConfirmDialog(context, "", "token失效, 请重新登录！", false, 1, (dialog2, confirm) -> {
                    Intent intent = new Intent(context, LoginActivity.class);
                    CommonUtil.toActivity(context, intent);
                });
                // The dialog cannot be dismissed with back or an outside tap; its callback opens
                // LoginActivity.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    public void showServiceTab() {
        // Does the same as tapping the second tab, for callers outside the tab bar.
        selectFragment(1);
        updateTabSelection(1);
    }

    @Override
    public void showerr(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoding(String message) {

    }

    @Override
    public void hideLoding() {

    }

    @Override
    public void showHotScenicSpotResult(List<SpotDetailBean.SpotInfoBean> list) {

    }

    @Override
    public void showSearchResult(List<SearchBean> list) {

    }

    @Override
    public void showKeyWordResult(List<SearchBean> list) {
        // An empty result leaves the stored LiveKeyWord unchanged; it also guarantees that a slash
        // exists for the lastIndexOf call below.
        if (DisplayUtil.isEmpty(list)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (SearchBean bean : list) {
            sb.append(bean.getWord()).append("/");
        }
        // Words are joined with a trailing slash, which is then removed: words a and b give a/b/,
        // which is stored as a/b.
        ConfigManager.getInstance(DalleVanApplication.getInstance()).putString("LiveKeyWord", sb.deleteCharAt(sb.lastIndexOf("/")).toString());
    }
}

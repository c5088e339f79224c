/*
 * The "我的" (account) tab fragment: a user header, two grids of shortcut tiles and links to user
 * pages. onCreateView sets the layout and registers on EventBus, then runs initView, initData,
 * initEvent, setupMenuList and setupOrderList in that order. The order matters: presenters are
 * created in initView before initData may call getUserInfo, and the grids use the item lists built
 * in initData. Presenter replies arrive through the UserView and InvoiceView callbacks. showResult
 * either opens the one-code-pass page or redraws the header from the stored user. Login, token and
 * user-info events refresh or clear the header. onDestroy undoes the registration and the
 * presenter attachments.
 */
package com.dallevan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.LoginActivity;
import com.dallevan.activity.MainActivity;
import com.dallevan.activity.MessageCenterActivity;
import com.dallevan.activity.MyCollectionActivity;
import com.dallevan.activity.MyComplainsActivity;
import com.dallevan.activity.ParkRecordActivity;
import com.dallevan.activity.DalleVanWebViewActivity;
import com.dallevan.activity.UesrInfoActivity;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.InvoiceBean;
import com.dallevan.bean.Item;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.TokenEvent;
import com.dallevan.bean.UserBean;
import com.dallevan.bean.UserInfoEvent;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.manager.MyGridLayoutManager;
import com.dallevan.model.InvoiceModel;
import com.dallevan.model.UserModel;
import com.dallevan.presenter.InvoicePresenter;
import com.dallevan.presenter.UserPresenter;
import com.dallevan.util.TokenUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.InvoiceView;
import com.dallevan.view.UserView;

import app.adapter.ImageTextAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.imageloader.BaseFragment;
import app.ui.imageloader.TaskExecutor;
import app.ui.ConfirmDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener, UserView<String>, InvoiceView {
    // UI
    public RecyclerView menuRecycler, orderRecycler;
    /**
     * Its text also acts as state: onClick reads "登录/注册" and "我的一码通" back to decide what a tap
     * does.
     */
    public TextView loginButton;
    public ImageView avatarView;
    public TextView nicknameView;

    public TextView phoneView;
    /**
     * List order fixes the click positions used in setupMenuList, so inserting an item shifts
     * every later case.
     */
    public List<Item> menuItems;
    public List<Item> orderItems;
    public UserPresenter userPresenter;
    public InvoicePresenter invoicePresenter;
    public TextView commonlyUsedText;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void initData() {
        // Seven tiles, mapped to cases 0 to 6 in setupMenuList. Entries 4 and 5 share one icon and
        // differ only in their label.
        menuItems = new ArrayList<>();
        menuItems.add(new Item(R.mipmap.icon_my_menpiao, "门票"));
        menuItems.add((new Item(R.mipmap.icon_my_luxian, "精品路线")));
        menuItems.add(new Item(R.mipmap.icon_my_hotel, "酒店"));
        menuItems.add(new Item(R.mipmap.icon_my_canche, "移动餐车"));
        menuItems.add(new Item(R.mipmap.icon_my_lundu, "离岛轮渡"));
        menuItems.add(new Item(R.mipmap.icon_my_lundu, "对台轮渡"));
        menuItems.add(new Item(R.mipmap.icon_my_p, "停车场"));

        // Four tiles, mapped to cases 0 to 3 in setupOrderList.
        orderItems = new ArrayList<>();
        orderItems.add(new Item(R.mipmap.icon_my_collect, "我的收藏"));
        orderItems.add(new Item(R.mipmap.icon_my_bill, "我的发票"));
        orderItems.add(new Item(R.mipmap.icon_my_tousu, "我的投诉"));
        orderItems.add(new Item(R.mipmap.icon_my_taiwan_compatriots, "台胞申请"));

        // Needs userPresenter, so initView must already have run. Info is fetched only when a user
        // is stored locally; otherwise the header keeps its layout defaults.
        if (UserUtil.getInstance().hasUser()) {
            userPresenter.getUserInfo();
        }
    }

    @Override
    public void initEvent() {
        // Both my_iv2 (the avatar) and my_iv3 lead to the user info page in onClick.
        findView(R.id.my_iv1).setOnClickListener(this);
        findView(R.id.my_iv3).setOnClickListener(this);
        findView(R.id.my_tv5).setOnClickListener(this);
        findView(R.id.my_tv3).setOnClickListener(this);
        findView(R.id.my_iv2).setOnClickListener(this);
    }

    @Override
    public void initView() {
        avatarView = findView(R.id.my_iv2);
        // Raises the avatar above overlapping siblings so it draws on top and receives the taps.
        avatarView.bringToFront();
        menuRecycler = findView(R.id.my_rv1);
        orderRecycler = findView(R.id.my_rv2);
        loginButton = findView(R.id.my_tv5);
        phoneView = findView(R.id.my_tv2);
        nicknameView = findView(R.id.my_tv1);
        commonlyUsedText = findView(R.id.my_tv3);
        TextView redRoundView = findView(R.id.tv_red_round);

        // Both presenters are attached to this fragment here and detached in onDestroy.
        userPresenter = createUserPresenter();
        userPresenter.attachView(this);

        invoicePresenter = createInvoicePresenter();
        invoicePresenter.attachView(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(final LoginEvent loginEvent) {
        // Code 1 is the logout and shows the logged-out look. Any other code follows a login and
        // loads the user info.
        if (loginEvent.getCode() != 1) {
            userPresenter.getUserInfo();
        } else {
            showLoggedOutState();
        }
    }

    public final InvoicePresenter createInvoicePresenter() {
        return new InvoicePresenter(new InvoiceModel());
    }

    public final void setupMenuList() {
        // Four columns: the seven menu tiles fill two rows of 4 and 3, and the four order tiles
        // fill one row.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(4, OrientationHelper.VERTICAL);
        layoutManager.setScrollEnabled(false);
        // Adds the 20 dp bottom gap from MarginDecoration under every tile.
        menuRecycler.addItemDecoration(new MarginDecoration(getActivity()));
        menuRecycler.setLayoutManager(layoutManager);
        BaseRecyclerAdapter<Item> adapter = new ImageTextAdapter(getActivity(), R.layout.item_account_fg, menuItems);
        menuRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                // Without a stored user, every tile opens the login screen instead of its target.
                if (!UserUtil.getInstance().hasUser()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    switch (position) {
                        case 0:
                            // Cases 0 to 5 open web pages in the in-app browser with an empty
                            // title. Case 6 opens a native parking record screen with a null
                            // second argument.
                            startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tourapp.example/ticket/client/myOrder"));
                            break;
                        case 1:
                            startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tourapp.example/jpxl/client/#/Me"));
                            break;
                        case 2:
                            startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tourapp.example/hotel/client/#/HotelMe"));
                            break;
                        case 3:
                            startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tourapp.example/dinnercar/client/#/Order"));
                            break;

                        case 4:
                            startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tourapp.example/ticket/client/sailingOrderList"));
                            break;
                        case 5:
                            startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tourapp.example/ticket/client/HXKG/MyOrderList"));
                            break;
                        case 6:
                            startActivity(ParkRecordActivity.createIntent(getActivity(),null));
                            break;


                        default:
                            break;
                    }
                }
            }
        });


    }

    public final void setupOrderList() {
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(4, OrientationHelper.VERTICAL);
        layoutManager.setScrollEnabled(false);
        orderRecycler.addItemDecoration(new MarginDecoration(getActivity()));
        orderRecycler.setLayoutManager(layoutManager);
        BaseRecyclerAdapter<Item> adapter = new ImageTextAdapter(getActivity(), R.layout.item_account_fg, orderItems);
        orderRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener((holder, position) -> {
            // Same login gate as the menu grid.
            if (!UserUtil.getInstance().hasUser()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                switch (position) {
                    case 0:
                        TokenUtil.instance().checkLoginState(getActivity(), MyCollectionActivity.class);
                        break;
                    case 1:
                        if (UserUtil.getInstance().hasUser()) {
                            // Requests the invoice link for the user's phone. The reply arrives in
                            // showInvoiceResult, which opens it only if it starts with "http".
                            invoicePresenter.getMyInvoiceList(UserUtil.getInstance().getUser().getPhone());
                        }
                        break;
                    case 2:
                        TokenUtil.instance().checkLoginState(getActivity(), MyComplainsActivity.class);
                        break;
                    case 3:
                        // Opens a web page, so this tile skips the checkLoginState route used by
                        // cases 0 and 2.
                        startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tourapp.example/taibao/client/#/MyApply"));
                        break;
                    default:
                        break;
                }
            }
        });



    }

    @Override
    public void onClick(View v) {
        // Left null when the tapped view matches no case, so only the branches that assign it call
        // startActivity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.my_tv3:
                // 常用乘车人
                if (!UserUtil.getInstance().hasUser()) {
                    // 2.未登录
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    // 1.已登录
                    intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tourapp.example/ticket/client/commonlyUsed");
                }
                startActivity(intent);
                break;
            case R.id.my_tv5:
                // 前去登录 or 前去一码通
                // 1.已登录且未开通一码通
                // 2.已登录且已开通一码通
                // 3.未登录
                if (UserUtil.getInstance().hasUser() || !loginButton.getText().toString().equals("登录/注册")) {
                    // The login check also passes when the button shows anything other than the
                    // login label. The button text picks the URL: "我的一码通" gives the QR code page,
                    // and any other logged-in text gives the sign-up page. getSession then runs,
                    // and its reply reaches showResult with code 6, which opens qrCodeUrl only
                    // when the reply is "0".
                    qrCodeUrl = loginButton.getText().toString().equals("我的一码通") ?
                                /** 获取二维码 路径 */
                                "https://api.tourapp.example/tyrz/static/ymt/qrcode" : "https://api.tourapp.example/tyrz/static/ymt/";
                                // 配置开通一码通 界面 路径
                    userPresenter.getSession();
                }
                else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.my_iv3:
            case R.id.my_iv2:
                // The avatar and my_iv3 share this branch.
                TokenUtil.instance().checkLoginState(getActivity(), UesrInfoActivity.class);
                break;
            case R.id.my_iv1:
                TokenUtil.instance().checkLoginState(getActivity(), MessageCenterActivity.class);
                break;
        }
    }

    /**
     * Shared between onClick, which sets it before getSession, and showResult, which opens it. It
     * stays empty until the first tap on the login button.
     */
    public String qrCodeUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class call comes first. setContentLayout must produce rootView before initView
        // looks up views in it.
        super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_my);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cast is guarded here because the host activity may not be MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStatusBarFontIconDark(false);
        }
        // initView must run before initData, and initData before the two setup calls.
        initView();
        initData();
        initEvent();
        setupMenuList();
        setupOrderList();
        return rootView;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreateView, so no events reach this fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pairs with the attachView calls in initView.
        userPresenter.detachView();
        invoicePresenter.detachView();
        // Cancels any pending task tagged "saveUser" on the shared executor.
        TaskExecutor.getInstance().cancel("saveUser");

        // The watcher may be null, in which case leak watching is skipped. Otherwise LeakCanary
        // reports the fragment if it is still held in memory after destruction.
        RefWatcher registry = DalleVanApplication.getHelper(getActivity());
        if (registry!=null){
            registry.watch(this);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenEvent(final TokenEvent tokenEvent) {
        // -1 is the code HttpInterceptor posts for server codes 401 and 402. Other codes are
        // ignored.
        if (tokenEvent.getCode()==-1) {
            // 如果已登录
            if (UserUtil.getInstance().hasUser()){
                // 清除本地用户
                UserUtil.getInstance().removeUser();
            }
            // 显示未登录状态
            showLoggedOutState();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies light status-bar icons each time the tab becomes visible. Unlike onCreateView,
        // this cast assumes the host is MainActivity.
        if (!hidden) {
            ((MainActivity) getActivity()).setStatusBarFontIconDark(false);
        }
    }


    public final UserPresenter createUserPresenter() {
        return new UserPresenter(new UserModel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoEvent(final UserInfoEvent userInfoEvent) {
        // Codes 1 and 2 trigger a fresh user-info request, and only while a user is stored. Other
        // codes are ignored.
        if (userInfoEvent.getCode() == 1
                || userInfoEvent.getCode() == 2) {
            if (UserUtil.getInstance().hasUser()) {
                userPresenter.getUserInfo();
            }
        }
    }

    /**加载头像*/
    public final void loadAvatar(String url) {
        // Skipping the memory cache means a new photo saved under the same URL is fetched again
        // instead of shown from memory. DATA keeps only the original downloaded bytes on disk.
        // Fallback covers a null URL, and error covers a failed load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default_avatar)
                .error(R.mipmap.img_default_avatar)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fallback(R.mipmap.img_default_avatar);
        RequestBuilder<Bitmap> fitCenter = Glide.with(this).asBitmap();
        fitCenter.load(url);
        fitCenter.apply(options).into(avatarView);
    }

    @Override
    public void showInvoiceListResult(List<InvoiceBean> invoices) {
    }

    @Override
    public void showInvoiceResult(String invoice) {
        // Fragment.startActivity fails when the fragment is not attached, so late replies are
        // dropped.
        if (!isAdded()) {
            return;
        }
        // Empty replies and non-empty replies that do not start with "http" open nothing.
        if (StringUtil.isNotEmpty(invoice, true)) {
            if (invoice.startsWith("http")) {
                startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", invoice));
            } else {
                return;
            }
        }
    }

    @Override
    public void showLoding(String msg) {
        // 显示加载提示框
        if (StringUtil.isNotEmpty(msg, true)) {
            // Uses the caller's message when it is non-empty, otherwise the default loading
            // dialog.
            DialogUtil.showLoading(getActivity(), msg);

        } else {
            DialogUtil.showLoading(getActivity());
        }
    }

    @Override
    public void showResult(String result, int code) {
        // An empty result is ignored for every code.
        if (!DisplayUtil.isEmpty(result)) {
            // 根据 code 判断是哪一次的请求
            if (code == 6) {
                /** 一码通 二维码 页面 */
                // 加载二维码网页 网页
                if ("0".equals(result)) {
                    // "0" from the session request opens the page chosen in onClick. Any other
                    // non-empty reply asks the user to log in again.
                    startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", qrCodeUrl));
                } else {
                    // 添加重新登陆
                    showReloginDialog();
                }
            } else {
                // Any code other than 6 redraws the header from the stored user, posted to the UI
                // thread because the reply may arrive on another thread.
                getActivity().runOnUiThread(()-> refreshLoginState());
            }

        }
    }

    /**
     * 重新登陆
     */
    public final void showReloginDialog() {
        // Only a positive choice opens the login screen. Cancelling just closes the dialog.
        new ConfirmDialog(getActivity(), "提示", "为保障您的信息安全，需要二次登录确认", "前往登录", "取消", 1, (dialog, isOk) -> {
            if (isOk){
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }).show();
    }

    @Override
    public void showToast(String errMsg, int code) {
        // Toast 弹出提示
        ToastUtils.show(errMsg);
    }

    @Override
    public void showerr(String msg) {
        // The loading dialog is hidden first. A message that isTokenExpired matches is handled
        // there and not shown as a toast.
        DialogUtil.hideLoading();
        if (!TokenUtil.instance().isTokenExpired(getActivity(), msg)){
            ToastUtils.show(msg);
        }

    }


    /**更新界面*/
    public final void refreshLoginState() {
        // With no stored user, the logged-out header is shown instead.
        if (UserUtil.getInstance().hasUser()) {
            commonlyUsedText.setVisibility(View.VISIBLE);
            // Person level "RC04" shows "我的一码通", and any other level shows "开通一码通". onClick reads
            // these labels back to pick the QR code or sign-up URL.
            if ("RC04".equals(UserUtil.getInstance().getUser().getPerson_level())) {
                loginButton.setVisibility(View.VISIBLE);
                loginButton.setText("我的一码通");
            } else {
                loginButton.setVisibility(View.VISIBLE);
                loginButton.setText("开通一码通");
            }
            UserBean userBean = UserUtil.getInstance().getUser();
            // An empty nickname is shown as "游客".
            nicknameView.setText(StringUtil.isEmpty(userBean.getNickName()) ? "游客" : userBean.getNickName());
            phoneView.setText(userBean.getPhone());
            com.dallevan.framework.util.Log.d("AccountFragment", "showLoginStatus: photo url " + userBean.getPhotoUrl());
            // An empty photo URL sets the default image directly, with no Glide request.
            if (StringUtil.isEmpty(userBean.getPhotoUrl())) {
                avatarView.setImageResource(R.mipmap.img_default_avatar);
            } else {
                loadAvatar(userBean.getPhotoUrl());
            }
        } else {
            // 显示未登录状态
            showLoggedOutState();
        }
    }

    /**
     * 显示未登录状态
     */
    public final void showLoggedOutState() {
        // This label must match the literal that onClick compares against, or a logged-out tap
        // will try to fetch a session.
        loginButton.setText("登录/注册");
        loginButton.setVisibility(View.VISIBLE);
        nicknameView.setText("游客");
        phoneView.setText("绑定手机号");
        avatarView.setImageResource(R.mipmap.img_default_avatar);
        // INVISIBLE keeps the link's layout space, so the header does not shift between states.
        commonlyUsedText.setVisibility(View.INVISIBLE);
    }


    /**
     * Spacing shared by both grids. The 20 dp gap is converted to pixels once, in the constructor.
     */
    public static class MarginDecoration extends RecyclerView.ItemDecoration {
        public int offset;

        public MarginDecoration(Context context) {
            offset = ScreenUtil.dip2px(context, 20.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom edge gets the gap, so it separates rows and leaves the column
            // spacing unchanged.
            outRect.set(0, 0, 0, offset);
        }
    }


}

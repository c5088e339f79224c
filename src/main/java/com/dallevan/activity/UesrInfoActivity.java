/*
 * Shows and edits the signed-in user's profile: nickname, phone, sex and avatar, plus cache size,
 * app version and links to invoices, cars, phone change, agreements and logout. Three presenters
 * (user, file, invoice) are attached in initData and answer through the UserView, FileView and
 * InvoiceView callbacks below. An avatar change runs from the menu result, through a permission
 * request and the image selector, to compression into a temporary folder, a file upload and
 * finally a profile update that carries the uploaded URL. A type 2 result posts a UserInfoEvent
 * that this activity also receives, which refetches the user. onCreate must run initView before
 * initData and initEvent, because both use the view fields.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.InvoiceBean;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.UserBean;
import com.dallevan.bean.UserInfoEvent;
import com.dallevan.bean.UserViewInfo;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DataKeeper;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.FileUtil;
import com.dallevan.framework.util.GlideCacheUtil;
import com.dallevan.framework.util.PackageUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.FileModel;
import com.dallevan.model.InvoiceModel;
import com.dallevan.model.UserModel;
import com.dallevan.presenter.FilePresenter;
import com.dallevan.presenter.InvoicePresenter;
import com.dallevan.presenter.UserPresenter;
import com.dallevan.util.TokenUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.FileView;
import com.dallevan.view.InvoiceView;
import com.dallevan.view.UserView;
import com.previewlibrary.GPreviewBuilder;
import com.tencent.tvs.cloudapi.tools.Logger;

import com.donkingliang.imageselector.utils.ImageSelector;
import app.ui.ConfirmDialog;
import app.ui.imageloader.ConfigManager;
import app.ui.imageloader.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shouheng.compress.Compress;
import me.shouheng.compress.AbstractStrategy;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Strategies;
import me.shouheng.compress.strategy.compress.Compressor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class UesrInfoActivity extends AppBaseActivity implements ConfirmDialog.ButtonListener,UserView<String>,FileView,InvoiceView {

    @Override
    public boolean isShowStatusBar(){
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_uesr_info;
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // Only the positive button acts; the request code is ignored, so every ConfirmDialog built
        // with this listener leads to logout.
        if(isPositive) userPresenter.loginOut();
    }

    /**
     * Entries of the bottom menu opened with request code 31, in this order: take a photo, then
     * choose from the album.
     */
    public static final String[] PHOTO_OPTIONS = new String[]{
            "拍照",
            "从手机相册选择"
    };

    public TextView tv_my_invoice,tv_my_car,tv_photo,tv_logout,tv_phone,tv_agreement,tv_yinsi,tv_cache,tv_ver;

    public ImageView img_head;

    public EditText ui_et;
    public RadioGroup ui_rg;

    public UserBean userBean;
    public UserPresenter userPresenter;
    public FilePresenter filePresenter;
    public InvoicePresenter invoicePresenter;
    /**
     * Holds at most one entry, the current avatar URL. Whether it is empty decides what a tap on
     * the avatar does.
     */
    public ArrayList<UserViewInfo> headImages = new ArrayList<>();
    /**
     * Paths of compressed files from this session. onDestroy clears it and sets it to null, which
     * the compress success callback checks for.
     */
    public List<String> compressPaths=new ArrayList<>();
    /**
     * Last avatar URL returned by an upload, sent on to the profile update.
     */
    public String headUrl="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initData so that UserInfoEvents posted by this activity's own results
        // are also delivered to userInfoEvent.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Order matters: initData writes to tv_cache, tv_ver and ui_et, and initEvent attaches
        // listeners, so the views must be looked up first.
        initView();
        initData();
        initEvent();
        getSearchViewToolBar().setTitleText("");
    }

    /**
     * 拍照或相册
     */
    public void requestPhotoPermission(final int type) {
        // All three permissions are asked for together. The selector only opens when every one is
        // granted; a partial grant only shows a toast.
        XXPermissions.with(this)
                // 申请多个权限
                .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            // Type 0 opens camera-only capture with request code 34; type 1 opens
                            // the album picker with code 32. Any other type does nothing.
                            switch (type) {
                                case 0:
                                    ImageSelector.ImageSelectorBuilder boxingConfig = ImageSelector.builder();
                                    boxingConfig.onlyTakePhoto(true);
                                    boxingConfig.start(UesrInfoActivity.this, 34);
                                    break;
                                case 1:
                                    showPhotoPicker();
                                    break;
                            }
                        } else {
                            ToastUtils.show("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // A permanent denial can only be undone in system settings, so the user is
                        // sent there after the toast.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(getActivity());
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
    }

    public final void showUserInfo() {

        // With no stored user the screen keeps the values from the layout.
        if (UserUtil.getInstance().hasUser()) {
            userBean = UserUtil.getInstance().getUser();
           // A blank nickname is shown as "游客" (guest).
           ui_et.setText(StringUtil.isEmpty(userBean.getNickName())?"游客":userBean.getNickName());
           tv_phone.setText(userBean.getPhone());

           showExtraInfo();

           if(StringUtil.isNotEmpty(userBean.getPhotoUrl(),true)){
               setHeadImage(img_head, userBean.getPhotoUrl());

               // Cleared before adding, so the list never holds more than one URL.
               headImages.clear();
               headImages.add(new UserViewInfo(userBean.getPhotoUrl()));

           }else{
               // With no photo URL the default avatar is shown and headImages is left as it was.
               img_head.setImageResource(R.mipmap.img_default_avatar);
           }
        }

    }

    public final void showExtraInfo() {
    }

    /**
     * Type 3 sends the content as the first updateUserInfo argument, the nickname slot used by the
     * editor. Type 4 sends it as the third, the slot the sex radio buttons use. Other types send
     * nothing.
     */
    public final void updateInfo(String content,final int type){
        if(type == 3) {
            userPresenter.updateUserInfo(content, "", "");
        } else if(type == 4) {
            userPresenter.updateUserInfo("", "", content);
        }

    }

    //start the album picker
    public final void showPhotoPicker() {
        // Single selection, at most one image, with cropping and an in-picker camera. The result
        // returns under request code 32.
        ImageSelector.ImageSelectorBuilder boxingConfig = ImageSelector.builder();
        boxingConfig.useCamera(true);
        boxingConfig.setViewImage(false);
        boxingConfig.setSingle(true);
        boxingConfig.setMaxSelectCount(1);
        boxingConfig.setCrop(true);
        boxingConfig.start(this, 32);
    }


    public void initData(){

        // Presenters are attached before showUserInfo and before any listener exists, so no
        // callback can arrive without a view.
        userPresenter = initUserPresenter();
        userPresenter.attachView(this);

        filePresenter= initFilePresenter();
        filePresenter.attachView(this);

        invoicePresenter= initInvoicePresenter();
        invoicePresenter.attachView(this);

        tv_cache.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        tv_ver.setText(PackageUtil.getVersionName(this));

        showUserInfo();

    }

    public final InvoicePresenter initInvoicePresenter(){
        return new InvoicePresenter(new InvoiceModel());
    }

    public final FilePresenter initFilePresenter() {
        return new FilePresenter(new FileModel());
    }

    public final UserPresenter initUserPresenter() {
        return new UserPresenter(new UserModel());
    }

    public void initEvent(){

        tv_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToastUtils.show(R.string.clear_success);

                // The label is reset to zero as soon as the tap happens, before clearImageAllCache
                // is called.
                tv_cache.setText("0.00MB");

                GlideCacheUtil.getInstance().clearImageAllCache(getApplicationContext());
            }
        });

        tv_my_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a stored user the tap does nothing. Otherwise the user's phone is sent,
                // and the result arrives in showInvoiceResult.
                if (UserUtil.getInstance().hasUser()) {
                    invoicePresenter.getMyInvoicePath(UserUtil.getInstance().getUser().getPhone());
                }
            }
        });

        tv_my_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(UesrInfoActivity.this, MyCarActivity.class);
                UesrInfoActivity.this.startActivity(intent);
            }
        });

        tv_photo.setOnClickListener(v -> startActivity(new Intent(UesrInfoActivity.this, ChangePhoneActivity.class)));

        img_head.setOnClickListener(v -> {
            // With no known avatar the photo menu opens under request code 31. Otherwise the
            // single avatar is previewed from index 0 with a dot indicator and drag enabled.
            if (DisplayUtil.isEmpty(headImages)) {
                CommonUtil.toActivity(getActivity(),
                        BottomMenuWindow.createIntent(getActivity(), PHOTO_OPTIONS)
                                .putExtra("INTENT_TITLE", "请选择"),
                        31,
                        false);
            } else {
                ConfigManager.getInstance(UesrInfoActivity.this).putString(
                        "ThumbInfoUrl",
                        headImages.get(0).getUrl());

                GPreviewBuilder previewBuilder = GPreviewBuilder.from(this);
                previewBuilder.to(ImagePreviewActivity.class);
                previewBuilder.setData(headImages);
                previewBuilder.setCurrentIndex(0);
                previewBuilder.setSingleFling(false);
                previewBuilder.setDrag(true);
                previewBuilder.setType(GPreviewBuilder.IndicatorType.Dot);
                previewBuilder.start();
            }
        });

        tv_agreement.setOnClickListener(v -> startActivity(DalleVanWebViewActivity.createIntent(getActivity(),
                "服务协议",
                "https://portal.example/card/client/service.html")));
        tv_yinsi.setOnClickListener(v -> startActivity(DalleVanWebViewActivity.createIntent(getActivity(),
                "隐私协议",
                "https://portal.example/card/client/privacy.html")));

        tv_logout.setOnClickListener(v -> {
            // Request code 1 with this activity as listener, so the positive button calls
            // onDialogButtonClick and then loginOut.
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext,
                    "提示",
                    "确认要注销登录吗？",
                    "确认",
                    "取消",
                    1,
                    UesrInfoActivity.this);
            confirmDialog.show();
        });

        ui_rg.setOnCheckedChangeListener((group, checkedId) -> {

            // The stored user is reread on every change. An empty sex counts as differing from
            // either option.
            userBean = UserUtil.getInstance().getUser();

            String sex = StringUtil.isEmpty(userBean.getSex()) ? "" : userBean.getSex();

            // For example, if the stored sex is "1" and rb1 is checked, no request is sent;
            // checking rb2 sends updateUserInfo("", "", "2"). An unknown checkedId sends nothing.
            switch (checkedId){
                case R.id.ui_rb1:
                    if (!sex.equals("1"))
                         userPresenter.updateUserInfo("", "", "1");
                    break;
                case R.id.ui_rb2:
                    if (!sex.equals("2"))
                         userPresenter.updateUserInfo("", "", "2");
                    break;
            }
        });

        ui_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed. A name that is blank after trimming is not
                // sent, but the keyboard is still hidden and true is still returned.
                if (actionId == EditorInfo.IME_ACTION_DONE) {//判断是否是“完成”键
                    String ui_name = ui_et.getText().toString().trim();
                    if(!TextUtils.isEmpty(ui_name)){

                        updateInfo(ui_name,3);
                    }
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results from any request are ignored here.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            // The item id from the menu is passed on as the photo type, so 0 starts camera capture
            // and 1 the album picker. A missing id (-1) is skipped.
            case 31:
                if(data != null) {
                    int itemId = data.getIntExtra("RESULT_ITEM_ID", -1);
                    if(itemId >= 0) {
                        requestPhotoPermission(itemId);
                    }
                }
                break;

            case 32:
            // Album (32) and camera (34) both return a list under "select_result". Only its first
            // path is compressed.
            case 34:
                List<String> medias = data.getStringArrayListExtra("select_result");
                if(DisplayUtil.isEmpty(medias)) {
                    return;
                }

                String compressPath=medias.get(0);
                if(!StringUtil.isNotEmpty(compressPath,true)) return;

                Logger.i("UesrInfoActivity","Compress Before:" + compressPath + "|size:" + FileUtil.getFileSize(compressPath));

                compress(compressPath);

                break;

            case 33:
                // This code returns a single path under "RESULT_PICTURE_PATH" instead of a list,
                // and it takes the same compress and upload route.
                String headPath=data.getStringExtra("RESULT_PICTURE_PATH");
                if(!StringUtil.isNotEmpty(headPath,true)) return;
                Logger.i("UesrInfoActivity","Compress Before:" + headPath + "|size:" + FileUtil.getFileSize(headPath));
                compress(headPath);

                break;

            default:break;

        }
    }

    /**
     * 图片压缩
     * @param src 图片路径
     */
    public final void compress(String src){

        // The output goes into the folder that onDestroy deletes, at JPEG quality 80. The
        // Compressor strategy object is given to the engine, and the same object then gets the
        // listener and is launched.
        Compress compressEngine=Compress.Companion.with(this, new File(src));

        compressEngine.setTargetDir(DataKeeper.getCompressJpgFileAbsolutePath());
        compressEngine.setQuality(80);
        Compressor option_use=Strategies.INSTANCE.compressor();
        compressEngine.strategy(option_use);
        AbstractStrategy compress=option_use;

        compress.setCompressListener(new CompressListener() {

            /**
             * 压缩发生异常回调
             */
            @Override
            public void onError(Throwable e) {
                DialogUtil.hideLoading();
                ToastUtils.show("压缩失败，请重试");
            }

            /**
             * 压缩成功回调
             */
            @Override
            public void onSuccess(File renameFile) {

                // onDestroy sets compressPaths to null, so a compression that finishes after the
                // screen is gone stops here and does not upload.
                if (compressPaths == null) return;
                compressPaths.add(renameFile.getAbsolutePath());
                Logger.i("Compress","CompressPath:" + renameFile.getAbsolutePath() + "|size:" + FileUtil.getFileSize(renameFile.getAbsolutePath()));

                // The compression dialog is hidden before the upload starts; the upload shows its
                // own loading through showFileLoding. The second argument "ptdt" is passed as
                // given.
                DialogUtil.hideLoading();
                filePresenter.uploadFile(renameFile.getAbsolutePath(),"ptdt");
            }

            /**
             * 压缩开始回调
             */
            @Override
            public void onStart() {
                DialogUtil.showLoading(getActivity(), "开始压缩...");
            }
        });

        compress.launch();
    }

    @Override
    public void hideFileLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showFileError(String msg) {
        DialogUtil.hideLoading();
        // When TokenUtil reports the message as a token-expiry case, no toast is shown.
        if (!TokenUtil.instance().isTokenExpired(this, msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showFileLoding(String msg) {
        DialogUtil.showLoading(this, msg);
    }

    @Override
    public void showInvoiceListResult(List<InvoiceBean> list) {
    }

    @Override
    public void showInvoiceResult(String path) {
        // Only a non-blank path that starts with "http" opens the web view. Anything else is
        // dropped without notice.
        if (StringUtil.isNotEmpty(path, true) && path.startsWith("http")) {
            startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", path));
        }
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this, msg);
    }

    @Override
    public void showProgress(int progress) {
    }

    @Override
    public void showResult(String result, int type) {
        if (StringUtil.isNotEmpty(result, true)) {
            // Type 1 means logout succeeded: the stored user is removed, a LoginEvent with code 1
            // is posted, and the screen closes. A blank result is ignored for every type.
            if (type == 1) {
                UserUtil.getInstance().removeUser();
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setCode(1);
                EventBus.getDefault().post(loginEvent);
                finish();
            } else if (type == 2) {
                UserInfoEvent userInfoEvent = new UserInfoEvent();
                userInfoEvent.setCode(1);
                userInfoEvent.setMsg("更新成功");
                EventBus.getDefault().post(userInfoEvent);
            } else {
                // Other types redraw from the stored user on the UI thread, since the callback
                // thread is not known here.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUserInfo();
                    }
                });
            }
        }
    }

    @Override
    public void showToast(String msg, int type) {
        ToastUtils.show(msg);
    }

    @Override
    public void showUploadResult(List<String> list) {
        // Only the first returned URL is used. The avatar is shown at once, and then the profile
        // is updated with the URL in the second argument.
        headUrl = list.get(0);
        setHeadImageWithWhite(img_head, headUrl);
        userPresenter.updateUserInfo("", headUrl, "");
    }

    @Override
    public void showerr(String msg) {
        DialogUtil.hideLoading();
        if (!TokenUtil.instance().isTokenExpired(this, msg)) {
            ToastUtils.show(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoEvent(UserInfoEvent userInfoEvent) {

        // The toast appears only for code 1, but the user info is refetched for every event.
        if(userInfoEvent.getCode() == 1) {
            ToastUtils.show(userInfoEvent.getMsg());
        }

        userPresenter.getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting compressPaths to null makes late compression callbacks return early. The
        // compressed files are then deleted from disk.
        compressPaths.clear();
        compressPaths=null;
        FileUtil.delDir(DataKeeper.getCompressJpgFileAbsolutePath(),true);
        // Presenters are detached and EventBus is unregistered so no callback or event reaches the
        // destroyed activity.
        TaskExecutor.getInstance().cancel("saveUser");
        if (userPresenter != null)
            userPresenter.detachView();

        if(invoicePresenter!=null) invoicePresenter.detachView();

        if(filePresenter!=null) filePresenter.detachView();

        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        ImageSelector.clearCache(this);
    }

    public void initView() {

        TextView textView33=findViewById(R.id.textView33);
        // The layout's generic ids are mapped to fields named by role; everything after initView
        // uses only these fields.
        tv_my_invoice=findViewById(R.id.textView30);
        tv_my_car=findViewById(R.id.textView31);
        tv_photo=findViewById(R.id.textView26);
        img_head=findViewById(R.id.imageView9);
        ui_et=findViewById(R.id.textView25);
        tv_phone=findViewById(R.id.textView27);
        tv_agreement=findViewById(R.id.textView235);
        tv_yinsi=findViewById(R.id.textView239);
        tv_logout=findViewById(R.id.textView236);
        tv_cache=findViewById(R.id.tv_cache);
        tv_ver=findViewById(R.id.tv_version);

        RadioButton ui_rb1=findViewById(R.id.ui_rb1);
        RadioButton ui_rb2=findViewById(R.id.ui_rb2);

        ui_rg=findViewById(R.id.ui_rg);
    }

}

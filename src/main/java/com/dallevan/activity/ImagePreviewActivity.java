/*
 * Shows a full-screen image preview and lets the user replace the image from the camera or album,
 * or save it, through a bottom menu. Tapping tv_update opens BottomMenuWindow (request 31), and
 * the chosen index goes to handleMenuSelection once permissions are granted. The picked file
 * returns under request 32, 33 or 34 and is compressed into the compress directory. A successful
 * compression is uploaded by filePresenter, showUploadResult passes the first returned URL to
 * userPresenter.updateUserInfo, and showResult with taskId 2 posts a UserInfoEvent and finishes.
 * onDestroy detaches both presenters, deletes the compressed files and drops the ThumbInfoUrl key.
 */
package com.dallevan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.ui.imageloader.ConfigManager;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.UserInfoEvent;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DataKeeper;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.FileUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.FileModel;
import com.dallevan.model.UserModel;
import com.dallevan.presenter.FilePresenter;
import com.dallevan.presenter.UserPresenter;
import com.dallevan.util.TokenUtil;
import com.dallevan.view.FileView;
import com.dallevan.view.UserView;
import com.previewlibrary.GPreviewActivity;
import com.tencent.tvs.cloudapi.tools.Logger;

import me.shouheng.compress.AbstractStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters, so their callbacks (showResult, showUploadResult,
 * showerr, showFileError) drive the upload chain.
 */
public class ImagePreviewActivity extends GPreviewActivity implements UserView<String>,
        FileView {
    public UserPresenter userPresenter;
    public FilePresenter filePresenter;
    /**
     * Collects the absolute path of each compressed file; onDestroy sets it to null, which the
     * compression callback checks so a late result is ignored instead of uploaded.
     */
    public List<String> compressedPaths=new ArrayList();
    /**
     * Holds the first URL from the last upload, passed as the second argument of updateUserInfo.
     */
    public String uploadedUrl="";
    /**
     * The order of the menu items matters: BottomMenuWindow returns the tapped index as
     * RESULT_ITEM_ID, and handleMenuSelection maps 0 to the camera, 1 to the album picker and 2 to
     * saving.
     */
    public static final String[] photoMenuItems = {"拍照","从手机相册选择","保存相片"};
    @Override
    public int setContentLayout() {
       return R.layout.activity_image_preview;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Toolbar navigation runs the inherited transformOut rather than calling finish directly.
        toolbar.setNavigationOnClickListener(view -> transformOut());
        LinearLayout menuBar=findViewById(R.id.baseMenuBar);
        // Sizes baseMenuBar to the navigation bar height while the bar is shown and to 0
        // otherwise, so the bottom strip follows the system bar.
        observeNavigationBar(this, new NavigationListener() {
            @Override
            public void onNavigationState(boolean isNavigationBarShow, int navigationBarHeight) {
                ViewGroup.LayoutParams layoutParams = menuBar.getLayoutParams();
                if(isNavigationBarShow){
                    layoutParams.height = navigationBarHeight;
                }else{
                    layoutParams.height = 0;
                }
            }
        });
        findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 31 is matched in onActivityResult, which reads the chosen index
                // back from RESULT_ITEM_ID.
                CommonUtil.toActivity(ImagePreviewActivity.this,
                        BottomMenuWindow.createIntent(ImagePreviewActivity.this,getMenuItems())
                                .putExtra("INTENT_TITLE", "请选择"), 31, false);
            }
        });
        // Both presenters are created and attached here and detached in onDestroy, so their
        // callbacks only reach this activity while it is alive.
        userPresenter=initUserPresenter();
        userPresenter.attachView(this);
        filePresenter=initFilePresenter();
        filePresenter.attachView(this);
    }

    /**
     * Opens a single-image picker with a camera entry and cropping; its result comes back under
     * request 32 and is read from the "select_result" list.
     */
    public final void showPhotoPicker() {
         com.donkingliang.imageselector.utils.ImageSelector.ImageSelectorBuilder builder = com.donkingliang.imageselector.utils.ImageSelector.builder();
         builder.useCamera(true);
         builder.setViewImage(false);
         builder.setSingle(true);
         builder.setMaxSelectCount(1);
         builder.setCrop(true);
         builder.start(this,32);
    }

    /**
     * Requests camera and storage permissions on every menu selection and acts on the index only
     * when all of them are granted; a partial grant just shows a toast.
     */
    public void handleMenuSelection(int id) {
        XXPermissions.with(this)
                .permission("android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if(all){
                            if(id ==0){
                                //拍照
                                com.donkingliang.imageselector.utils.ImageSelector.ImageSelectorBuilder builder = com.donkingliang.imageselector.utils.ImageSelector.builder();
                                builder.onlyTakePhoto(true);
                                // The camera-only picker uses request 34, whose result is read
                                // from the same "select_result" key as the album picker.
                                builder.start(ImagePreviewActivity.this,34);
                            }else if(id == 1){
                                //相册
                                showPhotoPicker();
                            }else if(id ==2){
                                //保存图片
                                String imgUrl=ConfigManager.getInstance(ImagePreviewActivity.this).getString("ThumbInfoUrl");
                                if(StringUtil.isNotEmpty(imgUrl,true)){
                                    saveImage(imgUrl);
                                }else{
                                    ToastUtils.show("头像地址为空，无法保存");
                                }
                            }
                        }else{
                            ToastUtils.show("获取权限成功，部分权限未正常授予");
                        }
                    }
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is true when a permission was permanently denied, in which case
                        // the user is sent to the app's permission settings page.
                        if(quick) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(ImagePreviewActivity.this);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });


    }

    public static String[] getMenuItems() {
        return photoMenuItems;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code before any extras are
        // read.
        if (resultCode != RESULT_OK){
            return;
        }
        if(requestCode==31){
            //菜单选项
            if (data != null) {
                int itemId = data.getIntExtra("RESULT_ITEM_ID", -1);
                // The default of -1 means no item was returned, so negative ids are ignored.
                if(itemId >= 0){
                    handleMenuSelection(itemId);
                }
            }
        }else if(requestCode ==33 || requestCode == 32 || requestCode == 34){
            // Request 33 carries one path in RESULT_PICTURE_PATH, while 32 and 34 return a list of
            // which only the first entry is used; an empty list or empty path stops here.
            String path;
            if(requestCode==33){
                 path=data.getStringExtra("RESULT_PICTURE_PATH");
            }else{
                //相册 or 拍照 用同个key取值
                 List<String> pathList =data.getStringArrayListExtra("select_result");
                if(DisplayUtil.isEmpty(pathList)){
                    return;
                }
                path=pathList.get(0);
            }
            if(!StringUtil.isNotEmpty(path,true)){
                return;
            }
            Logger.i("ImagePreviewActivity","Compress Before:"+path+"|size:"+FileUtil.getFileSize(path));
            // Compression starts the chain that ends with upload and the profile update.
            compress(path);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the key first, then nulls compressedPaths so any compression finishing after
        // this point skips the upload, then deletes the compressed output directory.
        ConfigManager.getInstance(this).remove("ThumbInfoUrl");
        compressedPaths.clear();
        compressedPaths=null;
        //删除压缩图片
        FileUtil.delDir(DataKeeper.getCompressJpgFileAbsolutePath(),true);
        if(userPresenter!=null){
            userPresenter.detachView();
        }
        if(filePresenter!=null){
            filePresenter.detachView();
        }
        // Clears the picker's cache after both presenters have been detached.
        com.donkingliang.imageselector.utils.ImageSelector.clearCache(this);
    }

    public final UserPresenter initUserPresenter() {
        // Each call builds a new presenter with its own model, so calling it again replaces rather
        // than reuses the instance.
        return new UserPresenter(new UserModel());
    }
    public final FilePresenter initFilePresenter() {
        return new FilePresenter(new FileModel());
    }
    @Override
    public void showLoding(String message) {
        DialogUtil.showLoading(this,message);
    }
    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }
    @Override
    public void showerr(String msg) {
        // Hides any loading dialog, then shows msg only if TokenUtil does not handle it as an
        // expired token.
        DialogUtil.hideLoading();
        if(!TokenUtil.instance().isTokenExpired(this,msg)) {
            ToastUtils.show(msg);
        }
    }
    @Override
    public void showResult(String data, int taskId) {
        //更新头像
        if(StringUtil.isNotEmpty(data,true) && taskId == 2){
            UserInfoEvent userInfoEvent=new UserInfoEvent();
            userInfoEvent.setCode(1);
            userInfoEvent.setMsg("头像更新成功");
            org.greenrobot.eventbus.EventBus.getDefault().post(userInfoEvent);
            finish();
        }
    }
    @Override
    public void showToast(String msg, int taskId) {
            ToastUtils.show(msg);
    }

    /**
     * Writes a quality-80 copy into the compress directory that onDestroy deletes; the listener
     * must be set before launch so onStart and onSuccess are received.
     */
    public final void compress(String path){
            me.shouheng.compress.Compress compressor = me.shouheng.compress.Compress.Companion.with(this, new File(path));
            compressor.setTargetDir(DataKeeper.getCompressJpgFileAbsolutePath());
            compressor.setQuality(80);
            me.shouheng.compress.strategy.compress.Compressor strategy = me.shouheng.compress.strategy.Strategies.INSTANCE.compressor();
            compressor.strategy(strategy);
            AbstractStrategy compressStrategy = strategy;
            // The listener is registered before launch() is called, in the same order as in saveImage.
            compressStrategy.setCompressListener(new me.shouheng.compress.listener.CompressListener() {
                        @Override
                        public void onStart() {
                            DialogUtil.showLoading(ImagePreviewActivity.this,"开始压缩...");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // compressedPaths is null only after onDestroy, so a result arriving
                            // then neither records the path nor uploads.
                            if(compressedPaths==null){
                                return;
                            }
                            compressedPaths.add(file.getAbsolutePath());
                            Logger.i("Compress","CompressPath:"+file.getAbsolutePath()+"|size:"+FileUtil.getFileSize(file.getAbsolutePath()));
                            DialogUtil.hideLoading();
                            //上传
                            filePresenter.uploadFile(file.getAbsolutePath(),"ptdt");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            DialogUtil.hideLoading();
                            ToastUtils.show("压缩失败，请重试");
                        }
                    });
            compressStrategy.launch();
    }

    @Override
    public void showFileLoding(String message) {
        DialogUtil.showLoading(this,message);
    }

    @Override
    public void hideFileLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showUploadResult(List<String> files) {
        // Only the first URL of the upload result is used; the other two updateUserInfo arguments
        // are passed as empty strings.
        uploadedUrl=files.get(0);
        userPresenter.updateUserInfo("",uploadedUrl,"");
    }

    @Override
    public void showProgress(int pro) {

    }

    @Override
    public void showFileError(String msg) {
        // Same handling as showerr, for errors from the file presenter.
        DialogUtil.hideLoading();
        if(!TokenUtil.instance().isTokenExpired(this,msg)) {
            ToastUtils.show(msg);
        }
    }

    /**
     * Runs the same compressor on imgUrl taken as a local file path. Output goes to imagePath plus
     * "DalleVan/", which onDestroy does not delete.
     */
    public final void saveImage(String imgUrl) {
        // Unlike compress, the output does not go to the compress directory, and success only
        // shows a toast with no upload.
        me.shouheng.compress.Compress compressor = me.shouheng.compress.Compress.Companion.with(this, new File(imgUrl));
        compressor.setTargetDir(DataKeeper.imagePath.concat("DalleVan/"));
        compressor.setQuality(80);
        me.shouheng.compress.strategy.compress.Compressor strategy = me.shouheng.compress.strategy.Strategies.INSTANCE.compressor();
        compressor.strategy(strategy);
        AbstractStrategy compressStrategy = strategy;
        compressStrategy.setCompressListener(new me.shouheng.compress.listener.CompressListener() {
                    @Override
                    public void onStart() {
                        DialogUtil.showLoading(ImagePreviewActivity.this,"正在保存图片...");
                    }

                    @Override
                    public void onSuccess(File file) {
                        DialogUtil.hideLoading();
                        ToastUtils.show("保存成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DialogUtil.hideLoading();
                        ToastUtils.show("压缩失败，请重试");
                    }
                });
        compressStrategy.launch();

    }
    /**
     * Receives whether the navigation bar is showing and the bottom inset to apply.
     */
    public interface NavigationListener {
        void onNavigationState(boolean isNavigationBarShow, int navigationBarHeight);
    }

    /**
     * 监听虚拟导航按键
     */
    public void observeNavigationBar(Activity activity, final NavigationListener listener) {
        if (activity == null) return;
        // The height is read once, before the listener is installed, and every inset is compared
        // against it.
        final int navigationBarHeight = getNavigationHeight(activity);

        // Window insets listeners exist from API 20 onward; on older versions no listener is set
        // and baseMenuBar keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    int paddingBottom = 0;
                    boolean isNavigationShow = false;

                    if (insets != null) {
                        paddingBottom = insets.getSystemWindowInsetBottom();
                        // The bar counts as shown only when the bottom inset equals the system
                        // height exactly: with a height of 126, an inset of 126 reports shown with
                        // 126, and an inset of 0 reports hidden with 0.
                        isNavigationShow = paddingBottom == navigationBarHeight;
                    }
                    if (listener != null) {
                        // We assume keyboard's height is never equal the height of navigation bar
                         if(paddingBottom<=navigationBarHeight) {
                             listener.onNavigationState(isNavigationShow, paddingBottom);
                         }
                    }

                    // Returns the view's default inset handling so the decor view still applies
                    // the insets.
                    return v.onApplyWindowInsets(insets);
                }
            });
        }
    }

    /**
     * 虚拟导航按键高度
     */
    public int getNavigationHeight(Context context) {

        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system has no such dimension, which leaves the height
        // at 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen",
                "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;

    }

}

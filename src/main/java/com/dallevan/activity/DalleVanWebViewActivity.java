/*
 * Hosts a bridged WebView page and answers its script calls for login, session id, location, phone
 * dialing, map navigation, image picking and preview, picture upload and WeChat payment. Most
 * bridge methods store the page's callback name in a field for that request kind, then ask for a
 * permission, open login or start a presenter call. The answer comes back later through a
 * permission, presenter, activity-result, location or EventBus callback, which builds a
 * ResultWebBean and passes it to callJS, and the do*CallBack helpers then reset the name to an
 * empty string. An empty name therefore means nothing of that kind is pending, and loginEvent
 * relies on this to resume whichever request was waiting for sign-in. Uploads go through download
 * or Base64 decode, then compression, then the file presenter; payments go through unifyPay, a
 * WeChat PayReq and a PayEvent.
 */
package com.dallevan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.Permission;
import com.hjq.toast.ToastUtils;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.back.LocationBack;
import com.dallevan.bean.ChooseImageBean;
import com.dallevan.bean.Item;
import com.dallevan.bean.LocationBean;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.PayEvent;
import com.dallevan.bean.PermissionType;
import com.dallevan.bean.UserBean;
import com.dallevan.bean.UserViewInfo;
import com.dallevan.bean.WebViewParams;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.jsbridge.AppSdkSid;
import com.dallevan.framework.jsbridge.BridgeWebView;
import com.dallevan.framework.jsbridge.JsToAndroid;
import com.dallevan.framework.jsbridge.JsToAndroidListener;
import com.dallevan.framework.jsbridge.ResultWebBean;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.ui.EasyProgressDialog;
import com.dallevan.framework.ui.WebViewActivity;
import com.dallevan.framework.util.Base64Converter;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DataKeeper;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.FileUtil;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TimeUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.FileModel;
import com.dallevan.model.PayModel;
import com.dallevan.model.UserModel;
import com.dallevan.presenter.FilePresenter;
import com.dallevan.presenter.PayPresenter;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.presenter.UserPresenter;
import com.dallevan.util.MyPermission;
import com.dallevan.util.RequestGuide;
import com.dallevan.util.UserUtil;
import com.dallevan.view.CommonView;
import com.dallevan.view.FileView;
import com.dallevan.view.PermissionView;
import com.dallevan.view.UserView;
import com.previewlibrary.GPreviewBuilder;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tvs.cloudapi.tools.Logger;

import app.ui.ConfirmDialog;
import app.web.WebValueCallback;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.ProgressCallback;
import com.donkingliang.imageselector.utils.ImageSelector;

import me.shouheng.compress.AbstractStrategy;
import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Strategies;
import me.shouheng.compress.strategy.compress.Compressor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * * WebView 页面
 */
public class DalleVanWebViewActivity extends WebViewActivity implements JsToAndroidListener, TencentLocationListener, LocationBack, FileView, PermissionView
        , ConfirmDialog.ButtonListener, CommonView,UserView<String> {

    /**
     * Fetched from the application in getLocation. onLocationChanged reads it as well, so it is
     * only valid once getLocation has run.
     */
    public TencentLocationManager mLocationManager;
    /**
     * Assigned in setJavascriptInterface. callJS, onLocationChanged and onDestroy all dereference
     * it, so they need that call to have happened first.
     */
    public BridgeWebView mWebView;
    //定位
    public String locationCallBackName = "";
    //调用拨打电话
    public String callPhoneName = "";
    //调用登录
    public String loginCallBackName = "";
    //调用支付
    public String payCallBackName = "";
    //获取sessionId
    public String sessionCallBackName = "";
    //调用上传
    public String uploadCallBackName = "";
    //选择相册
    public String chooseImageCallBackName = "";

    /**
     * Cleared and rebuilt on every previewImage call, then handed to the preview builder. It stays
     * index-aligned with that call's list of valid URLs.
     */
    public ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Taken from callPhone, shown in the confirm dialog and dialed in onDialogButtonClick.
     */
    public String phone = "";
    /**
     * Image source set by uploadPicture. hasAllPermission branches on its prefix: http is
     * downloaded, file: is stripped to a path, and anything else is decoded as Base64. loginEvent
     * also checks that it is non-empty before resuming an upload.
     */
    public String basePath = "";
    /**
     * Sent together with each compressed file to filePresenter.uploadFile.
     */
    public String appId = "";
    /**
     * Place name from openNavigation, passed to RequestGuide once a map is picked.
     */
    public String navigationInfo;
    /**
     * Destination parsed in openNavigation and consumed in onActivityResult after the menu
     * returns.
     */
    public LatLng navigationLatLng;
    /**
     * Labels shown in the bottom menu. The index of the tapped entry comes back as RESULT_ITEM_ID.
     */
    public final String[] TOPBAR_COLOR_NAMES = {"腾讯地图", "百度地图", "高德地图"};
    /**
     * Separates the navigation menu result from the image picker result (REQUEST_CODE_CHOOSE, 23)
     * in onActivityResult.
     */
    public final int REQUEST_TO_GUIDE_MENU = 0x20;
    public UserPresenter userPresenter;
    public EasyProgressDialog easyProgressDialog;
    public FilePresenter filePresenter;
    public PayPresenter payPresenter;
    public PermissionPresenter permissionPresenter;
    /**
     * Last pay request parsed from the page. doPayCallBack echoes it back, and loginEvent reuses
     * it to call unifyPay after sign-in.
     */
    public WebViewParams.PayBean payBean;

    /**
     * Static, so it holds the URL from the latest createIntent call across all instances.
     */
    public static String myUrl = "";
    /**
     * Read from the launch intent in onCreate. onLocationChanged may append coordinates to it and
     * reload the page.
     */
    private String pageUrl = "";

    //JS 调用 Android 代码 获取到 相机的调用
    public void openCamera(String callbackName) {
        Log.d("webView","openCamera");
    }

//跳转三端
    public static Intent createIntent(Context context, String title, String url) {
        // Besides returning an intent with title and URL extras, records the URL in the static
        // myUrl.
        myUrl=url;
        return new Intent(context, DalleVanWebViewActivity.class)
                .putExtra("INTENT_TITLE", title)
                .putExtra("INTENT_URL", url);
    }

    /**
     * 回调js方法
     *
     * @param actionName
     * @param responseData
     * @param errorMsg
     */
    private void callJS(String actionName, final String responseData, final String errorMsg) {
        // The script text is built on the calling thread. Only the WebView calls are posted to the
        // UI thread, because Android WebView methods must run there.
        final String action = getActionJson(actionName, responseData, errorMsg);
        final int version = Build.VERSION.SDK_INT;
        runOnUiThread(() -> {
            // evaluateJavascript exists only from API 19. Older releases run the same javascript:
            // URL through loadUrl and get no result value.
            if (version < 19) {
                mWebView.loadUrl(action);
            } else {
                mWebView.evaluateJavascript(action, new WebValueCallback(DalleVanWebViewActivity.this));
            }
        });
    }

    /**
     * 图片压缩
     *
     * @param path
     */
    private void compress(String path) {
        // Writes a quality-80 copy into the compressed-JPEG directory, which onDestroy deletes. A
        // successful compression leads straight into the upload.
        Compress compressor = Compress.Companion.with(this, new File(path));
        compressor.setTargetDir(DataKeeper.getCompressJpgFileAbsolutePath());
        compressor.setQuality(80);
        Compressor engine = Strategies.INSTANCE.compressor();
        compressor.strategy(engine);
        // The listener is attached to the strategy before launch. onStart shows the loading
        // dialog, and onError hides it and shows a retry toast.
        AbstractStrategy task = engine;
        task.setCompressListener(new CompressListener() {


            @Override
            public void onError(Throwable e) {
                DialogUtil.hideLoading();
                ToastUtils.show("压缩失败，请重试");
            }

            @Override
            public void onSuccess(File file) {
                // onDestroy sets absolutePaths to null. A compression that finishes after the
                // activity is destroyed therefore only hides the loading dialog and skips the
                // upload.
                if (absolutePaths == null) {
                    DialogUtil.hideLoading();
                    return;
                }
                // Each compressed path is appended here. Only onDestroy empties the list.
                absolutePaths.add(file.getAbsolutePath());
                Logger.i("WebViewActivity", "CompressPath:" + file.getAbsolutePath() + "|size:" + FileUtil.getFileSize(file.getAbsolutePath()));
                DialogUtil.hideLoading();
                // Uploads the compressed copy, not the source file. The server's answer returns
                // through showUploadResult.
                doUploadImg(file.getAbsolutePath(), appId);
            }

            @Override
            public void onStart() {
                DialogUtil.showLoading(getActivity(), "开始压缩...");
            }
        });
        task.launch();
    }

    private void doChooseImageCallBack(List<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            paths.set(i, "file://" + paths.get(i));
        }
        ChooseImageBean bean = new ChooseImageBean();
        bean.setLocalIds(paths);
        ResultWebBean<ChooseImageBean> webBean = new ResultWebBean<>();
        webBean.setResult(bean);
        webBean.setCode("0");
        webBean.setMsg("success");
        String result = JSON.toJSONString(webBean);
        callJS(chooseImageCallBackName, result, null);

        // Clearing the name marks the picker request as answered.
        chooseImageCallBackName = "";
    }

    /**
     * Sends the stored user as the result with code "0" and msg "success". Like every do*CallBack
     * helper, it then clears its callback name so later events see no pending request.
     */
    private void doLoginCallBack() {
        ResultWebBean<UserBean> webBean = new ResultWebBean<>();
        UserBean userBean = UserUtil.getInstance().getUser();
        webBean.setResult(userBean);
        webBean.setCode("0");
        webBean.setMsg("success");
        String result = JSON.toJSONString(webBean);
        callJS(loginCallBackName, result, null);

        loginCallBackName = "";
    }

    /**
     * Maps the payment outcome. Code 0 sends payBean as the result with a null error. Codes -1, -2
     * and -3 send payBean as the error payload, with the code as text; e.g. -2 gives code "-2"
     * plus the event's name as msg. Any other code leaves both arguments null.
     */
    private void doPayCallBack(int code, String msg) {
        String result = null;
        String error = null;
        switch (code) {
            //成功
            case 0:
                ResultWebBean<WebViewParams.PayBean> webBean = new ResultWebBean<>();
                webBean.setResult(payBean);
                webBean.setCode("0");
                webBean.setMsg("success");
                result = JSON.toJSONString(webBean);
                break;
            //支付失败
            case -1:
                //支付取消
            case -2:
                //订单未支付
            case -3:
                CommonResultBean<WebViewParams.PayBean> resultBean = new CommonResultBean<>();
                resultBean.setData(payBean);
                resultBean.setCode(String.valueOf(code));
                resultBean.setMsg(msg);
                error = JSON.toJSONString(resultBean);
                break;
        }
        callJS(payCallBackName, result, error);

        payCallBackName = "";
    }

    /**
     * Copies the current session id into both field spellings of the user bean before sending it.
     * Reached from getSessionId, loginEvent or showResult.
     */
    private void doSessionCallBack() {
        ResultWebBean<UserBean> webBean = new ResultWebBean<>();
        UserBean userBean = UserUtil.getInstance().getUser();
        userBean.setSessionId(UserUtil.getInstance().getSessionId());
        userBean.setSession_id(UserUtil.getInstance().getSessionId());
        webBean.setResult(userBean);
        webBean.setCode("0");
        webBean.setMsg("success");
        String result = JSON.toJSONString(webBean);
        callJS(sessionCallBackName, result, null);
        sessionCallBackName = "";
    }

    /**
     * Wraps the uploaded file's URL in an Item and answers the pending upload.
     */
    private void doUploadCallBack(String url) {
        ResultWebBean<Item> webBean = new ResultWebBean<>();
        Item item = new Item();
        item.setUrl(url);
        webBean.setResult(item);
        webBean.setCode("0");
        webBean.setMsg("success");
        String result = JSON.toJSONString(webBean);
        callJS(uploadCallBackName, result, null);
        uploadCallBackName = "";
    }

    private void doUploadImg(String basePath, String appId) {
        // The basePath parameter shadows the field; here it holds the compressed file path, not
        // the page's original source.
        filePresenter.uploadFile(basePath, appId);
    }

    private String getActionJson(String methodName, String data, String errorMsg) {
        // Example: methodName onLoc, data {"code":"0"} and errorMsg x give
        // javascript:onLoc('{"code":"0"}','x'). Both arguments pass through escapeJs, so quotes
        // inside the JSON cannot close the literal.
        return "javascript:" + methodName + "('" + escapeJs(data) + "','" + escapeJs(errorMsg) + "')";
    }

    // Escapes a value so it stays inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null stays null, and string concatenation in getActionJson then writes the word null
        // between the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first. If that step ran later, it would also double the
        // backslash added for a quote: it's must become it\'s, not it\\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 得到当前index
     *
     * @param mThumbViewInfoturlList
     * @param currentNewsImgUrl
     * @return
     */
    private int getCurrentIndex(List<String> mThumbViewInfoturlList, String currentNewsImgUrl) {
        // Linear search with equals that returns the first match. Example: list [a, b, c] with
        // current b gives 1. A current that is null or not in the list gives 0, so the preview
        // opens on the first image.
        for (int i = 0; i < mThumbViewInfoturlList.size(); i++) {
            if (mThumbViewInfoturlList.get(i).equals(currentNewsImgUrl)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 得到当前位置
     */
    private void getLocation() {
        // Uses the application's shared manager. startLocation shows the loading dialog before the
        // request, and endLocation or errLocation hides it.
        mLocationManager = DalleVanApplication.getLocationManager();

        startLocation();
        // 通过Android Service 在定位线程中请求一次定位更新，定位发生之后由传入的listener进行回调。
        mLocationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
    }

    /**
     * 初始化 FilePresenter
     *
     * @return
     */
    private FilePresenter initFilePresenter() {
        FileModel model = new FileModel();
        return new FilePresenter(model);
    }

    /**
     * 初始化 userPresenter
     *
     * @return
     */
    private UserPresenter initUserPresenter() {
        UserModel model = new UserModel();
        return new UserPresenter(model);
    }

    /**
     * These three picker settings are overwritten by every chooseImage call and read by
     * showPhotoPicker.
     */
    public float cropRatio = 0;//裁剪的大小，是按固定比例裁剪
    public int chooseImageCount = 9;//相册选择数量
    public boolean isUseCamera = true;//是否使用相机
    /**
     * Matched in onActivityResult to route the picker's selection to doChooseImageCallBack.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Paths of compressed files. onDestroy sets it to null, which compress's success handler
     * checks.
     */
    public List<String> absolutePaths = new ArrayList<>();

    private void showPhotoPicker() {
        // Built from the fields chooseImage just set. Cropping is switched on only for a positive
        // ratio. The selection returns to onActivityResult under REQUEST_CODE_CHOOSE.
        ImageSelector.ImageSelectorBuilder photoPicker = ImageSelector.builder();
        photoPicker.useCamera(isUseCamera);
        photoPicker.setViewImage(false);//是否可预览
        photoPicker.setMaxSelectCount(chooseImageCount);//最多可选择照片数量，默认为九
        photoPicker.canPreview(true);
        if (cropRatio > 0) {
            photoPicker.setCrop(true);
            photoPicker.setCropRatio(cropRatio);
        }
        photoPicker.start(this, REQUEST_CODE_CHOOSE);
    }

    @Override
    public void callPhone(String param, String callbackName) {
        // The name is stored before validation, so it is overwritten even when the parameters are
        // rejected.
        this.callPhoneName = callbackName;
        if (StringUtil.isEmpty(param, true)) {
            ToastUtils.show("参数不全");
            return;
        }
        Type type = new TypeToken<WebViewParams.CallPhoneBean>() {
        }.getType();
        // Gson maps the JSON parameter onto the bean. A missing phone field leaves null and ends
        // in the toast branch.
        WebViewParams.CallPhoneBean bean = new Gson().fromJson(param, type);
        phone = bean.getPhone();
        if (StringUtil.isNotEmpty(phone, true)) {
            // Dialing continues in hasAllPermission, which shows the confirm dialog for the
            // CALL_PHONE permission.
            permissionPresenter.getPermission(this, PermissionType.PHONE);
        } else {
            ToastUtils.show("请传入号码！");
        }
    }

    @Override
    public void chooseImage(String param, String callbackName) {
        this.chooseImageCallBackName = callbackName;
        if (StringUtil.isEmpty(param, true)) {
            ToastUtils.show("参数不全");
            return;
        }
        Type type = new TypeToken<WebViewParams.ChooseImageBean>() {
        }.getType();
        WebViewParams.ChooseImageBean bean = new Gson().fromJson(param, type);
        // Example: a count of 0 or less falls back to 9; a count of 3 allows three images.
        chooseImageCount = bean.getCount() > 0 ? bean.getCount() : 9;
        isUseCamera = bean.isUseCamera();
        // A non-positive ratio resets the field to 0, so a crop ratio from an earlier call does
        // not carry over.
        if (bean.getCropRatio() > 0) {
            cropRatio = bean.getCropRatio();
        } else {
            cropRatio = 0;
        }
        // The picker opens from hasAllPermission once the CHOOSE_IMAGE permissions are granted.
        permissionPresenter.getPermission(this, PermissionType.CHOOSE_IMAGE);
    }

    /**
     * Reused while the same URL is requested again. fileInfoUrl records which URL the info was
     * built for.
     */
    public DownloadFileInfo fileInfo;
    private String fileInfoUrl;
    public void download(String downloadUrl) {
        if (StringUtil.isEmpty(downloadUrl)) {
            return;
        }
        // A new info, with a new time-stamped file name, is built only on the first download or
        // when the URL differs from the last one.
        if (fileInfo == null || !downloadUrl.equals(fileInfoUrl)) {
            fileInfoUrl = downloadUrl;
            fileInfo = new DownloadFileInfo(downloadUrl, "ping_tan_".concat(TimeUtil.getLongTime()), new ProgressCallback() {

                @Override
                public void onProgressMain(int progress, long total, long current, boolean isChange) {
                    Log.d("WebViewActivity", "下载进度：" + progress);
                }

                @Override
                public void onResponseMain(String path, HttpInfo task) {
                    // On success, retDetail is taken as the downloaded file's path and passed to
                    // compress, which then uploads. On failure, retDetail is shown as a toast.
                    if (task.isSuccessful()) {
                        hideLoding();
                        //图片压缩
                        compress(task.getRetDetail());
                    } else {
                        ToastUtils.show(task.getRetDetail());
                    }
                }
            });
        }
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.addDownloadFile(fileInfo);
        HttpInfo task = builder.build();
        OkHttpUtil.Builder config = OkHttpUtil.Builder();
        // Sets a read timeout of 120 on the client, then starts the download asynchronously.
        config.setReadTimeout(120);
        config.build(this).doDownloadFileAsync(task);
    }

    @Override
    public void endLocation(TencentLocation tencentLocation) {
        // Hides the location loading dialog on the UI thread, because the location callback may
        // come from elsewhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.hideLoading();
            }
        });
    }

    @Override
    public void errLocation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.hideLoading();
            }
        });
    }

    //获取AppSdkSId
    @Override
    public String getAppSdkSid() {
        // Answers synchronously, unlike the callback-based methods. It returns JSON with the
        // user's session id, or an empty string when no user is stored.
        if (UserUtil.getInstance().hasUser()) {
            AppSdkSid appSdkSid = new AppSdkSid();
            appSdkSid.setSessionid(UserUtil.getInstance().getUser().getSession_id());
            return JSON.toJSONString(appSdkSid);
        }
        return "";
    }

    @Override
    public void getCurrentLocation(String param, String callbackName) {
        this.locationCallBackName = callbackName;
        // Location continues in hasAllPermission, then getLocation; the answer arrives in
        // onLocationChanged.
        permissionPresenter.getPermission(this, PermissionType.LOCATION);
    }

    @Override
    public void getSessionId(String param, String callbackName) {
        this.sessionCallBackName = callbackName;
        // Answers at once when a session id exists. Otherwise it opens login, and loginEvent or
        // showResult answers later.
        if (UserUtil.getInstance().hasSessionId()) {
            doSessionCallBack();
        } else {
            toActivity(new Intent(this, LoginActivity.class), true);
        }
    }

    @Override
    public void hasAllPermission(PermissionType type) {
        // Resumes the request that asked for this permission type. A single permission and a
        // permission group are each checked, so one type can trigger both parts.
        if (type == null) {
            return;
        }
        String permission = type.getPermission();
        String[] permissions = type.getPermissions();
        if (StringUtil.isNotEmpty(permission, true)) {
            // Only CALL_PHONE is handled as a single permission. The dialog uses request code 1
            // and this activity as its button listener.
            if (permission.equals(Permission.CALL_PHONE)) {
                new ConfirmDialog(this, "提示", String.format("确认拨打%s吗？", phone), "确认", "取消", 1, this).show();
            }
        }
        if (permissions != null) {
            // The arrays are compared by reference with ==. type.getPermissions() must return
            // these exact group array instances for a branch to run; an equal copy would match
            // none of them.
            if (permissions == Permission.Group.LOCATION) {
                getLocation();
            } else if (permissions == Permission.Group.STORAGE) {
                //如为HTTP图片，直接下载图片
                if (basePath.startsWith("http")) {
                    // The http prefix also covers https. The chain continues as download, then
                    // compress, then upload.
                    download(basePath);
                    return;
                }
                //如为文件地址，直接上传图片
                String tempPath;
                if (basePath.startsWith("file:")) {
                    tempPath = basePath.replace("file://", "");
                } else {
                    //如为为BASE64位，开始上传图片到服务器
                    File file = Base64Converter.convertBase64ToFile(basePath, DataKeeper.imagePath, "photo" + System.currentTimeMillis());
                    if (file == null) {
                        return;
                    }
                    tempPath = file.getAbsolutePath();
                }
                //图片压缩
                compress(tempPath);
            } else if (permissions == MyPermission.Group.CHOOSE_IMAGE) {
                // This group comes from MyPermission, not from the library's Permission.Group.
                showPhotoPicker();
            }
        }
    }

    @Override
    public void hideFileLoding() {
        // Closes the dialog and drops the reference, so the next showFileLoding creates a fresh
        // dialog.
        if (easyProgressDialog != null) {
            easyProgressDialog.closeDialog();
            easyProgressDialog = null;
        }
    }

    @Override
    public void hideLoding() {
        // Posted to the UI thread because presenters may call it from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.hideLoading();
            }
        });
    }

    @Override
    public void login(String param, String callbackName) {
        this.loginCallBackName = callbackName;
        // A stored user answers at once. Otherwise LoginActivity opens, and loginEvent answers
        // after a successful sign-in.
        if (UserUtil.getInstance().hasUser()) {
            doLoginCallBack();
        } else {
            toActivity(new Intent(this, LoginActivity.class), true);
        }
    }

    //登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // Runs on the main thread. It resumes only the first pending request in this order: login,
        // upload (only when basePath is set, restarting at the storage permission), session, then
        // pay. The others stay pending. A non-zero code or a missing user leaves everything
        // pending.
        if (event.getCode() != 0) {
            return;
        }
        if (!UserUtil.getInstance().hasUser()) {
            return;
        }
        if (StringUtil.isNotEmpty(loginCallBackName, true)) {
            doLoginCallBack();
            return;
        }

        if (StringUtil.isNotEmpty(uploadCallBackName, true) && StringUtil.isNotEmpty(basePath, true)) {
            permissionPresenter.getPermission(this, PermissionType.STORAGE);
            return;
        }

        if (StringUtil.isNotEmpty(sessionCallBackName, true)) {
            doSessionCallBack();
            return;
        }

        if (StringUtil.isNotEmpty(payCallBackName, true)) {
            // The payment resumes from the stored payBean. If the bean is missing, a toast is
            // shown and the callback name stays set.
            if (DisplayUtil.isEmpty(payBean)) {
                ToastUtils.show("订单信息缺失！");
                return;
            }
            payPresenter.unifyPay(payBean);
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes need RESULT_OK and non-null data. A missing RESULT_ITEM_ID yields -1,
        // which skips navigation.
        if (resultCode == RESULT_OK && data != null) {
            int selectItemId = data.getIntExtra("RESULT_ITEM_ID", -1);
            if (selectItemId >= 0) {
                if (requestCode == REQUEST_TO_GUIDE_MENU) {
                    RequestGuide.request(DalleVanWebViewActivity.this.getActivity(), selectItemId, navigationLatLng, navigationInfo);
                }
            }
            // The picker returns its paths under select_result. An empty list sends no callback,
            // so chooseImageCallBackName stays set.
            if (requestCode == REQUEST_CODE_CHOOSE) {
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                if (DisplayUtil.isEmpty(list)) {
                    return;
                }
                doChooseImageCallBack(list);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, hence the isRegistered
            // check.
            EventBus.getDefault().register(this);
        }
        //实例化
        userPresenter = initUserPresenter();
        // The user, file and pay presenters each get this activity as their view. Their results
        // come back through the showResult, showUploadResult and loading overrides below.
        userPresenter.attachView(this);
        filePresenter = initFilePresenter();
        filePresenter.attachView(this);
        payPresenter = new PayPresenter(new PayModel());
        payPresenter.attachView(this);
        permissionPresenter = new PermissionPresenter(this);
        // For two specific page addresses, location is requested as soon as the page opens.
        // onLocationChanged then appends coordinates to the URL and reloads it.
        pageUrl = StringUtil.getString(getIntent().getStringExtra(INTENT_URL));
        if(pageUrl.contains("https://app.city-portal.example/lyjx/client/shop/#/Evaluate")||pageUrl.contains("https://app.city-portal.example/hotel/client/#/DetailPage")){
            permissionPresenter.getPermission(this, PermissionType.LOCATION);
        }
    }

    @Override
    public void onDestroy() {
        // Presenters are detached and EventBus unregistered, so callbacks arriving after
        // destruction do not reach this activity.
        super.onDestroy();
        //销毁
        if (filePresenter != null) {
            filePresenter.detachView();
        }
        if (userPresenter != null) {
            userPresenter.detachView();
        }
        if (easyProgressDialog != null) {
            easyProgressDialog.dismiss();
            easyProgressDialog = null;
        }
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //清空absolutePaths
        absolutePaths.clear();
        // Setting the list to null tells a compression still running that the activity is gone.
        absolutePaths = null;
        //清图片缓存文件目录
        try {
            // Failures while clearing the compressed-image directory and the caches are only
            // printed; they do not stop destruction.
            FileUtil.delDir(DataKeeper.getCompressJpgFileAbsolutePath(), true);
            ImageSelector.clearCache(context);
            mWebView.clearCache(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // Only the positive button dials. The request code is not checked because the phone
        // confirmation is the only ConfirmDialog created here. A failure to start the call shows
        // its message as a toast.
        if (isPositive) {
            try {
                CommonUtil.call(this, phone);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }
        }
    }

    //加载定位
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s) {
        // Hides the loading dialog first. Coordinates are read from the manager's last known
        // location, not from the passed object; any exception (for instance a null location) goes
        // to the catch block.
        endLocation(mLocationManager.getLastKnownLocation());

        try {

            double bigAddr = mLocationManager.getLastKnownLocation().getLatitude();
            double smaAddr = mLocationManager.getLastKnownLocation().getLongitude();
            String Addr = mLocationManager.getLastKnownLocation().getAddress();

            // Example: a page URL ending in ?id=7 becomes ?id=7&longitude=<lng>&latitude=<lat>.
            // The page is reloaded on the UI thread, and the method returns without a JS callback,
            // so locationCallBackName is left as it was.
            if (pageUrl.contains("https://app.city-portal.example/lyjx/client/shop/#/Evaluate")) {
                pageUrl += "&longitude=" + String.valueOf(smaAddr) + "&latitude=" + String.valueOf(bigAddr);
                Log.d("WebViewActivity", "createIntent: myUrl "+pageUrl);
                //回调webView
                //在主线程中运行
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(pageUrl);
                    }
                });
                return;
            }
            // Same append-and-reload handling for the second page address.
            if (pageUrl.contains("https://app.city-portal.example/hotel/client/#/DetailPage")) {
               pageUrl += "&longitude=" + String.valueOf(smaAddr) + "&latitude=" + String.valueOf(bigAddr);
                Log.d("WebViewActivity", "createIntent: myUrl "+pageUrl);
                //回调webView
                //在主线程中运行
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(pageUrl);
                    }
                });
                return;
            }
            // Every other page gets a LocationBean with latitude and longitude as strings, the
            // address, and the device brand and model.
            LocationBean bean = new LocationBean();
            bean.setAddress(mLocationManager.getLastKnownLocation().getAddress());
            bean.setLatitude(TypeConvertUtil.doubleToString(bigAddr));
            bean.setLongitude(TypeConvertUtil.doubleToString(smaAddr));
            bean.setBrand(Build.BRAND);
            bean.setModel(Build.MODEL);
            ResultWebBean<LocationBean> webBean = new ResultWebBean<>();
            webBean.setResult(bean);
            webBean.setCode("0");
            webBean.setMsg("success");
            String result = JSON.toJSONString(webBean);
            callJS(locationCallBackName, result, null);

            locationCallBackName = "";

        } catch (Exception e) {
            e.printStackTrace();
            // The error payload uses code -1 and the exception message, the data argument is {},
            // and the callback name is cleared.
            ResultWebBean<String> webBean = new ResultWebBean<>();
            webBean.setCode("-1");
            webBean.setMsg(e.getMessage());
            String result = JSON.toJSONString(webBean);
            callJS(locationCallBackName, "{}", result);

            locationCallBackName = "";
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }


    @Override
    public void openNavigation(String param, String callbackName) {
        // No callback name is stored, so the page gets no answer. The chosen map is handled in
        // onActivityResult.
        if (StringUtil.isEmpty(param, true)) {
            ToastUtils.show("参数不全");
            return;
        }
        Type type = new TypeToken<WebViewParams.OpenNavigationBean>() {
        }.getType();

        WebViewParams.OpenNavigationBean bean = new Gson().fromJson(param, type);
        navigationInfo = bean.getName();
        // Both coordinates must be non-empty strings before they are parsed to doubles.
        if (StringUtil.isNotEmpty(bean.getLatitude(), true) && StringUtil
                .isNotEmpty(bean.getLongitude(), true)) {
            double lat = TypeConvertUtil.stringToDouble(bean.getLatitude());
            double lng = TypeConvertUtil.stringToDouble(bean.getLongitude());
            navigationLatLng = new LatLng(lat, lng);

            String title = "请选择地图";
            // Opens the bottom menu with the three labels. The tapped index returns under
            // REQUEST_TO_GUIDE_MENU.
            CommonUtil.toActivity(DalleVanWebViewActivity.this.getActivity(),
                    BottomMenuWindow.buildIntent(DalleVanWebViewActivity.this.getActivity(), TOPBAR_COLOR_NAMES)
                            .putExtra("INTENT_TITLE", title), REQUEST_TO_GUIDE_MENU, false);
        } else {
            ToastUtils.show("请传入经纬度！");
        }
    }

    @Override
    public void pay(String param, String callbackName) {
        // The name is stored before validation, so a later PayEvent still finds it set even when
        // this call is rejected.
        this.payCallBackName = callbackName;
        if (StringUtil.isEmpty(param, true)) {
            ToastUtils.show("参数不全");
            return;
        }
        Type type = new TypeToken<WebViewParams.PayBean>() {
        }.getType();

        payBean = new Gson().fromJson(param, type);
        // With the decode flag set, goodsName is URL-decoded as UTF-8, e.g. Tea+%26+Cake becomes
        // Tea & Cake. An unsupported encoding only prints the stack trace.
        if (payBean.isDecode()) {
            try {
                payBean.setGoodsName(URLDecoder.decode(payBean.getGoodsName(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // payType is forced to "2" whatever the page sent.
        payBean.setPayType("2");
        if (UserUtil.getInstance().hasUser()) {
            // unifyPay's answer arrives in showResult(String). Without a user, login opens first
            // and loginEvent calls unifyPay.
            payPresenter.unifyPay(payBean);
        } else {
            toActivity(new Intent(this, LoginActivity.class), true);
        }
    }

    //接收微信支付 成功或者失败 回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // A PayEvent with no pending payment from this page is ignored.
        if (StringUtil.isEmpty(payCallBackName, true)) {
            return;
        }
        doPayCallBack(event.getCode(), event.getName());
    }

    @Override
    public void previewImage(String param, String callbackName) {
        if (StringUtil.isEmpty(param, true)) {
            ToastUtils.show("参数不全");
            return;
        }
        Type type = new TypeToken<WebViewParams.PreviewImageBean>() {
        }.getType();
        WebViewParams.PreviewImageBean bean = new Gson().fromJson(param, type);

        List<String> urls = bean.getUrls();
        // Both the URL list and current missing ends in a toast. A missing list with current
        // present becomes a one-item list.
        if (DisplayUtil.isEmpty(urls) && StringUtil.isEmpty(bean.getCurrent(), true)) {
            ToastUtils.show("图片链接列表不能为空");
            return;
        }
        if (DisplayUtil.isEmpty(urls) && StringUtil.isNotEmpty(bean.getCurrent(), true)) {
            urls = new ArrayList<>();
            urls.add(bean.getCurrent());
        }
        mThumbViewInfoList.clear();
        List<String> validUrls = new ArrayList<>();

        for (int i = 0; i < urls.size(); i++) {
            UserViewInfo info;
            if (urls.get(i).startsWith("file://")) {
                String path = urls.get(i).replace("file://", "");
                info = new UserViewInfo(path);
            } else if (urls.get(i).startsWith("http")) {
                info = new UserViewInfo(urls.get(i));
            } else {
                continue;
            }
            // Each preview entry gets an empty Rect as its bounds.
            info.setBounds(new Rect());
            mThumbViewInfoList.add(info);
            validUrls.add(urls.get(i));
        }
        if (DisplayUtil.isEmpty(mThumbViewInfoList)) {
            ToastUtils.show("有效的图片链接为空");
            return;
        }
        int index = getCurrentIndex(validUrls, bean.getCurrent());
        GPreviewBuilder builder = GPreviewBuilder.from(context);
        builder.setData(mThumbViewInfoList);
        builder.setCurrentIndex(index);
        builder.setSingleFling(false);
        builder.setType(GPreviewBuilder.IndicatorType.Dot);
        builder.start();
    }


    @Override
    public void setJavascriptInterface(BridgeWebView webView) {
        // Stores the view that callJS and the location reload use.
        mWebView = webView;
        JsToAndroid jsToAndroid = new JsToAndroid();
        jsToAndroid.setJsToAndroidListener(this);
        // The JsToAndroid instance, with this activity as its listener, is exposed to page scripts
        // under the name bridge.
        webView.addJavascriptInterface(jsToAndroid, "bridge");
    }

    @Override
    public void showFileError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showFileLoding(String text) {
        // A dialog is created only when none is open. Its tip text is set once, so later calls
        // while it is open keep the first text.
        if (easyProgressDialog == null) {
            easyProgressDialog = new EasyProgressDialog(getActivity());
            easyProgressDialog.show();
            easyProgressDialog.setTipText(text);
        }
    }

    @Override
    public void showLoding(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showLoading(getActivity(), msg);
            }
        });
    }

    @Override
    public void showProgress(int progress) {
        easyProgressDialog.setProgress(progress);
    }

    @Override
    public void showResult(String json) {
        // Parses unifyPay's answer and copies its payment fields into a WeChat PayReq. The request
        // is sent only when WeChat is installed; otherwise a toast asks the user to install it.
        // The outcome returns as a PayEvent. Empty JSON does nothing.
        if (StringUtil.isNotEmpty(json, true)) {
            Type type = new TypeToken<CommonResultBean<WebViewParams.PayBean>>() {
            }.getType();
            CommonResultBean<WebViewParams.PayBean> bean = new Gson().fromJson(json, type);
            WebViewParams.PayBean data = bean.getData();

            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = data.getMch_id();
            request.prepayId = data.getPrepayid();
            request.packageValue = data.getPackageValue();
            request.nonceStr = data.getNonceStr();
            request.timeStamp = data.getTimestamp();
            request.sign = data.getPaySign();
            request.signType = data.getSignType();
            if (DalleVanApplication.getWxApiInstance().isWXAppInstalled()) {
                DalleVanApplication.getWxApiInstance().sendReq(request);
            } else {
                ToastUtils.show("请先安装微信！");
            }
        }
    }

    @Override
    public void showResult(String msg, int method) {
        // 5: result of the user info request
        if (StringUtil.isNotEmpty(msg, true) && method == 5) {
            // msg 0 answers any pending login and session requests; both can fire in one call. Any
            // other non-empty msg opens the login screen.
            if (msg.equals("0")) {
                if (StringUtil.isNotEmpty(loginCallBackName, true)) {
                    doLoginCallBack();
                }
                if (StringUtil.isNotEmpty(sessionCallBackName, true)) {
                    doSessionCallBack();
                }
            } else {
                toActivity(new Intent(this, LoginActivity.class), true);
            }
        }
    }

    @Override
    public void showToast(String msg, int code) {
        ToastUtils.show(msg);
    }

    @Override
    public void showUploadResult(List<String> result) {
        // Only the first returned URL is sent to the page.
        doUploadCallBack(result.get(0));
    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void startLocation() {
        // Called by getLocation before the fresh-location request; shows the locating dialog on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showLoading(getActivity(), "定位中...");
            }
        });
    }

    @Override
    public void uploadPicture(String param, String callbackName) {
        // The name, basePath and appId are all stored before the user check, so loginEvent can
        // resume this upload after sign-in.
        this.uploadCallBackName = callbackName;
        if (StringUtil.isEmpty(param, true)) {
            ToastUtils.show("参数不全");
            return;
        }
        Type type = new TypeToken<WebViewParams.UploadPictureBean>() {
        }.getType();
        WebViewParams.UploadPictureBean bean = new Gson().fromJson(param, type);
        basePath = bean.getFile();
        appId = bean.getAppId();
        if (UserUtil.getInstance().hasUser()) {

            if (StringUtil.isNotEmpty(basePath, true)) {
                // Both a file and an appId are required. The upload continues in hasAllPermission
                // under the STORAGE permission.
                if (StringUtil.isNotEmpty(appId, true)) {
                    permissionPresenter.getPermission(this, PermissionType.STORAGE);
                } else {
                    ToastUtils.show("请传入appId！");
                }
            } else {
                ToastUtils.show("请传入file！");
            }
        } else {
            toActivity(new Intent(this, LoginActivity.class), true);
        }
    }
}

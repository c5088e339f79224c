/*
 * Shows a bridge web view inside an activity. onCreate reads the URL and title from the launching
 * intent and finishes at once if the URL is empty; otherwise it runs initView, initData and
 * initEvent in that order, so the views exist before settings and clients are attached. Page
 * callbacks keep the title bar and progress bar in step with loading. On pages whose host matches
 * the opened URL, they also inject the subclass's sid into the page. A page's file chooser request
 * passes through a permission check, a bottom menu and the system video recorder, and the pending
 * callback is kept in uploadFiles until onActivityResult answers it.
 */
package com.dallevan.framework.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallevan.framework.base.BaseActivity;
import com.dallevan.framework.interfaces.OnBottomDragListener;
import com.dallevan.framework.interfaces.OnNavigationStateListener;
import com.dallevan.framework.jsbridge.BridgeWebView;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.PackageUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.ScriptValueCallback;

import java.util.List;

/**
 * Subclasses must supply the JavaScript interface to expose and the sid to inject. Both are
 * requested during initData.
 */
public abstract class WebViewActivity extends BaseActivity implements View.OnClickListener, OnNavigationStateListener, OnBottomDragListener {
    /**
     * Assigned in initView and cleared in onDestroy, so it stays null if onCreate finishes early.
     */
    public BridgeWebView wvWebView;
    public ProgressBar pbWebViewProgressBar;

    /**
     * Found by the baseMenuBar id. onNavigationState sizes its height to match the navigation bar.
     */
    public LinearLayout bottomLayout;
    //底部按钮
    public static final String[] TOPBAR_NAMES = new String[]{"录制视频"};

    /**
     * Request codes that onActivityResult uses to tell a returned URL, a bottom menu choice and a
     * recorded video apart.
     */
    public static final int REQUEST_TO_EDIT_TEXT_WINDOW = 1;
    public static final int REQUEST_TO_CHOOSE = 1011;
    public static final int REQUEST_TO_VIDEO = 1012;

    /**
     * Holds the last recorded video URI, read from the capture result before it is handed to the
     * page.
     */
    public Uri videoResult;

    public static final String TAG = "WebViewActivity";
    public static final String INTENT_URL = "INTENT_URL";
    public static final String INTENT_TITLE = "INTENT_TITLE";
    /**
     * Pending chooser callbacks. Each one is set to null right after it is answered, so a page
     * gets one value per request.
     */
    public ValueCallback<Uri> uploadFile;
    public ValueCallback<Uri[]> uploadFiles;

    /**
     * Normalized in onCreate. Its host decides which finished pages receive the injected sid.
     */
    public String url = "";
    public String intentTitle = "";

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initData() {
        //创建webview设置
        initWebViewSettings();
        wvWebView.requestFocus();

        //加载其他事件
        wvWebView.setWebChromeClient(new WebChromeClient() {
            /*
            ** 访问网页弹出警告框
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Alerts become toasts. Cancelling the result and returning true means the web
                // view shows no dialog of its own.
                ToastUtils.show(message);
                result.cancel();
                return true;
            }

            /*
            ** 刷新进度条
             */
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // The web view reports progress from 0 to 100, which the bar shows directly.
                pbWebViewProgressBar.setProgress(progress);
            }

            /*
            ** 网页标题
             */
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (!title.startsWith("http")) {
                    tvBaseTitle.setText(StringUtil.getTrimedString(title));
                } else {
                    if (TextUtils.isEmpty(intentTitle)) {
                        return;
                    }
                    tvBaseTitle.setText(StringUtil.getTrimedString(intentTitle.replaceAll("http://", "")));
                }
            }

            /*
            ** 添加视频资源
             */
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                Log.d(TAG, "onShowFileChooser");

                // permissions is a field declared further down. It is set when the object is
                // built, so it is ready here.
                if (XXPermissions.isHasPermission(getActivity(), permissions)) {
                    chooseVideoFile(filePathCallback);
                } else {
                    XXPermissions.with(getActivity())
                            .permission(permissions)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // The chooser opens only when every requested permission is
                                    // granted.
                                    if (isAll) {
                                        chooseVideoFile(filePathCallback);
                                    } else {
                                        ToastUtils.show("获取权限成功，部分权限未正常授予");
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // 部分授权时也会回调这里，需结束本次文件选择
                                    filePathCallback.onReceiveValue(null);
                                    if (quick) {
                                        ToastUtils.show("请打开权限,否则功能无法正常使用");
                                        XXPermissions.gotoPermissionSettings(getActivity());
                                    } else {
                                        ToastUtils.show("获取权限失败");
                                    }
                                }
                            });
                }

                // Returning true tells the web view the app will deliver the chooser's result
                // through filePathCallback.
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                super.openFileChooser(uploadFile, acceptType, capture);
            }
        });

        wvWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // Applies the same title rule as onReceivedTitle once more after the page
                // completes.
                if (!wvWebView.getTitle().startsWith("http")) {
                    tvBaseTitle.setText(StringUtil.getTrimedString(wvWebView.getTitle()));
                } else if (!TextUtils.isEmpty(intentTitle)) {
                    tvBaseTitle.setText(StringUtil.getTrimedString(intentTitle.replaceAll("http://", "")));
                }

                pbWebViewProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                // appSdksid 只注入与打开页同一域名的页面
                if (TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(url).getHost())) {
                    setInjectJSObject();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                pbWebViewProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                //点击网页里面的链接还是在当前的webView里跳转
                wvWebView.loadUrl(s);
                return true;
            }
        });
        // Loads only after both clients are set, so the first page's callbacks reach them.
        wvWebView.loadUrl(url);
    }

    @Override
    public void initEvent() {
        tvBaseTitle.setOnClickListener(this);
    }

    @Override
    public void initView() {
        autoSetTitle();
        pbWebViewProgressBar = findView(ViewIds.pbWebView);
        wvWebView = findView(ViewIds.wvWebView);
        bottomLayout = findViewById(ViewIds.baseMenuBar);
        // Passes this activity as the listener, which leads to onNavigationState calls.
        ScreenUtil.isNavigationBarExist(this, this);

        // Closes the activity at once, without stepping back through web history as the back key
        // does.
        findView(ViewIds.textView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK and CANCELED results are handled. Any other result code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TO_EDIT_TEXT_WINDOW && data != null) {
                //设定地址
                wvWebView.loadUrl(StringUtil.getCorrectUrl(data.getStringExtra("RESULT_VALUE")));
            }

            // If the menu returns no item id, the -1 default skips recording. With a single menu
            // entry, any id from 0 up starts video capture.
            if (requestCode == REQUEST_TO_CHOOSE
                    && null != data) {
                int id = data.getIntExtra("RESULT_ITEM_ID", -1);
                if (id >= 0) {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // 设置视频清晰度
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    // 设置限制时长
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
                    startActivityForResult(intent, REQUEST_TO_VIDEO);
                }
            } else if (requestCode == REQUEST_TO_VIDEO
                    && null != data) {

                // A recording with no page waiting for it is dropped.
                if (uploadFile == null && uploadFiles == null) {
                    Log.d(TAG, "onActivityResult null");
                    return;
                }
                videoResult = data.getData();
                Log.d(TAG, "onActivityResult path=" + videoResult.getPath());

                // The array form takes precedence, and only one callback is answered per video.
                if (uploadFiles != null) {
                    Log.d(TAG, "onActivityResult 1");
                    uploadFiles.onReceiveValue(new Uri[]{videoResult});
                    uploadFiles = null;

                } else if (uploadFile != null) {
                    uploadFile.onReceiveValue(videoResult);
                    uploadFile = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // This branch is reached by any cancelled request, including the bottom menu.
            // Answering with empty values ends the page's pending chooser, so the page can open it
            // again.
            if (uploadFile != null) {
                Log.d(TAG, "onActivityResult 2");
                uploadFile.onReceiveValue(Uri.EMPTY);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                Log.d(TAG, "onActivityResult 3");
                uploadFiles.onReceiveValue(new Uri[0]);
                uploadFiles = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through web history first, and leaves the activity only when no history is
        // left.
        if (wvWebView.canGoBack()) {
            wvWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.web_view_activity, null);
        //初始化参数
        url = StringUtil.getCorrectUrl(getIntent().getStringExtra(INTENT_URL));
        // Finishing before initView means wvWebView is never assigned.
        if (!StringUtil.isNotEmpty(url, true)) {
            Log.e(TAG, "initData  StringUtil.isNotEmpty(url, true) == false >> finish(); return;");
            getActivity().finish();
            return;
        }
        // The title goes through the same URL normalization as the address.
        intentTitle = StringUtil.getCorrectUrl(getIntent().getStringExtra(INTENT_TITLE));
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onReturnClick(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Guarded because an early finish in onCreate leaves the view unassigned.
        if (wvWebView != null) {
            wvWebView.destroy();//销毁WebView
            wvWebView = null;
        }
        super.onDestroy();
    }

    /*
    ** web设置
     */
    private void initWebViewSettings() {
        WebSettings settings = wvWebView.getSettings();
        // Turns on hardware acceleration for the whole window hosting the web view.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Adds the app's version name to the user agent so pages can recognize they are inside
        // this app.
        settings.setUserAgentString(settings.getUserAgentString().concat(" Harbor-Android-App/v" + PackageUtil.getVersionName(this)));

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持自动打开新窗口，支持js打开新窗口
        settings.setAllowFileAccess(true);//支持文件访问
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应屏幕

        // 支持缩放，设置支持缩放时，控制缩放方法
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);//缩放至屏幕的大小
        settings.setSupportMultipleWindows(false);//不支持多窗口

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int mixedContentMode = settings
                    .getMixedContentMode();
            settings.setMixedContentMode(mixedContentMode);
        }
        // This is a static setting, so it applies to every web view in the process.
        WebView.setWebContentsDebuggingEnabled(true);

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // 设置是否能访问本地文件
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        settings.setTextZoom(100);

        // 无网络时只使用缓存
        settings.setCacheMode(CommonUtil.isNetWorkConnected(this) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ONLY);

        IX5WebViewExtension ix5 = wvWebView.getX5WebViewExtension();
        // The extension can be null, so the scroll bar setting is guarded.
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }

        //给js提供接口
        setJavascriptInterface(wvWebView);
    }

    public abstract void setJavascriptInterface(BridgeWebView bridgeWebView);

    /*
    ** 添加视频资源回调
     */
    private void chooseVideoFile(ValueCallback<Uri[]> filePathCallback) {
        uploadFiles = filePathCallback;
        // The menu shows TOPBAR_NAMES. Its result comes back as REQUEST_TO_CHOOSE and leads on to
        // video capture.
        CommonUtil.toActivity(
                getActivity(),
                BottomMenuWindow.buildIntent(getActivity(), TOPBAR_NAMES).putExtra(INTENT_TITLE, "请选择"),
                REQUEST_TO_CHOOSE, false);
    }

    /*
     ** 向webview注入appSdksid
     */
    private void setInjectJSObject() {
        // With no sid, nothing is injected.
        if (TextUtils.isEmpty(getAppSdkSid())) return;

        // The sid is inserted as raw script text. For example, a sid of 42 yields
        // window.appSdksid=42;.
        String jsCode = "javascript:(function(){window.appSdksid=" + getAppSdkSid() + ";})();";

        int currentApiVersion = Build.VERSION.SDK_INT;
        runOnUiThread(() -> {
            // evaluateJavascript requires KitKat. Older versions run the same code as a
            // javascript: URL.
            if (currentApiVersion < Build.VERSION_CODES.KITKAT) {
                wvWebView.loadUrl(jsCode);
            } else {
                wvWebView.evaluateJavascript(jsCode, new ScriptValueCallback(WebViewActivity.this));
            }
        });
    }

    /*
     ** 子类获取appsdkSid
     */
    public abstract String getAppSdkSid();

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view together with the activity, and onResume resumes it.
        wvWebView.onPause();
    }

    @Override
    public void onResume() {
        wvWebView.onResume();
        super.onResume();
    }

    /**
     * Storage and camera permissions that must all be granted before recording starts.
     */
    public String[] permissions = new String[]{Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.CAMERA};

    /*
    ** 导航栏显示状态变化时调整底部布局高度
     */
    @Override
    public void onNavigationState(boolean show, int height) {
        // The layout may be absent, so it is checked for null. The height is set to the navigation
        // bar height when the bar is shown and to 0 when hidden; for example, show=true with
        // height 126 gives 126.
        if (bottomLayout != null) {
            ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();

            if (show) {
                layoutParams.height = height;
            } else {
                layoutParams.height = 0;
            }
        }
    }

    @Override
    public void onDragBottom(boolean t2b) {
        // Dragging top to bottom goes forward only when history allows it. The other direction
        // behaves like the back key.
        if (t2b) {
            if (wvWebView.canGoForward()) {
                wvWebView.goForward();
            }
        } else {
            onBackPressed();
        }
    }
}

/*
 * Shows a web page in an X5 WebView: onCreate reads a URL from the launching intent's INTENT_URL
 * extra, normalises it, and finishes the activity at once if it is empty. Otherwise it looks up
 * the view, applies settings in initWebViewSettings, installs a client that keeps every link
 * inside the same view, and loads the URL. initWebViewSettings reads the webView field, so it must
 * run after that field is assigned.
 */
package com.dallevan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dallevan.R;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.StringUtil;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebSettings.PluginState;
import com.tencent.smtt.sdk.WebSettings.ZoomDensity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 功能：WebView Activity
 */
public class X5WebActivity extends AppBaseActivity {

    /**
     * Null until onCreate finds the view; it stays null if the activity finishes early because the
     * URL was empty.
     */
    public WebView webView;
    /**
     * Holds the normalised launch URL once onCreate has run.
     */
    public String url = "";

    @Override
    public int initLayout() {
        return R.layout.activity_x_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebViewSettings() {
        WebSettings webSetting = webView.getSettings();
        Activity activity = getActivity();
        // Hardware acceleration is switched on for the whole window before any page is drawn.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensity = metrics.densityDpi;
        // MEDIUM is the fallback for any density not listed below: an xhdpi screen (320 dpi)
        // matches no case and keeps MEDIUM, while a 120 dpi low-density screen gets CLOSE.
        ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
        switch (mDensity) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = ZoomDensity.FAR;
                break;
        }
        webSetting.setDefaultZoom(zoomDensity);
        // Pins text zoom at 100 percent, so page text is drawn at its own size.
        webSetting.setTextZoom(100);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()
        webSetting.setAllowFileAccess(true);//设置是否允许WebView使用File协议
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        // Together with overview mode, pages lay out at their declared viewport width and start
        // zoomed out to fit the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setAllowContentAccess(true);
        webSetting.setSupportMultipleWindows(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int mode = webSetting.getMixedContentMode();
            webSetting.setMixedContentMode(mode);
        }

        // enable Web Contents Debugging
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(PluginState.ON);

        // Script loaded from file URLs may not reach other files or other origins, even though
        // plain file access is allowed above.
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccessFromFileURLs(false);

        // Cache mode is chosen once, from connectivity at the moment settings are applied;
        // offline, pages come only from the cache, so a page never cached cannot load.
        if (CommonUtil.isNetWorkConnected(this)) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        // The extension may be null, in which case the scroll-bar setting is skipped.
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
    }

    /**
     * Static accessor the anonymous client uses to reach the outer activity's view.
     */
    public static WebView getWebView(X5WebActivity activity) {
        return activity.webView;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("INTENT_URL");
        url = StringUtil.getCorrectUrl(url);
        // An empty URL ends the activity before any view lookup, so the code below always works
        // with a non-empty URL.
        if (!StringUtil.isNotEmpty(url, true)) {
            getActivity().finish();
            return;
        }
        webView = findViewById(R.id.wvWebView);
        initWebViewSettings();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded into this same view, and returning true marks it as
                // handled here rather than by the default handling.
                X5WebActivity.getWebView(X5WebActivity.this).loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }
}

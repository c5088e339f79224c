/*
 * Hosts an Android WebView as a uni-app component. initComponentHostView builds the view, attaches
 * the chrome and page clients, and exposes the component to page scripts as "bridge"; the src
 * property then loads a URL after applying WBH5FaceVerifySDK settings. Page scripts send messages
 * through call, which are re-fired to the uni-app side as onPostMessage, and page loads are
 * reported as pagestart and pagefinish events. A file chooser request from the page passes a
 * camera check, then a storage check; onRequestPermissionsResult either replays the stored request
 * or resolves it with null and opens the app settings.
 */
package io.dcloud.uniplugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CTSWebView extends UniComponent<android.webkit.WebView> {

    /**
     * Request codes that let onRequestPermissionsResult tell the camera request from the storage
     * request made in CustomWebChromeClient.
     */
    private static final int REQUEST_CODE_CAMERA = 1003;
    private static final int REQUEST_CODE_STORAGE = 1004;
    String TAG = "CTSWebView";
    /**
     * Set in initComponentHostView and cast to Activity by the chrome client, so the host context
     * must be an Activity before any file chooser opens.
     */
    private Context mContext;


    public CTSWebView(UniSDKInstance instance, AbsVContainer parent, int type, AbsComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    public CTSWebView(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected android.webkit.WebView initComponentHostView(Context context) {
        Log.d(TAG, "initComponentHostView");
        mContext = context;
        android.webkit.WebView webView = new android.webkit.WebView(context);
        // -1 is MATCH_PARENT, so the WebView fills the component both ways.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
        webView.setLayoutParams(lp);

        WebSettings settings = webView.getSettings();
        // Appends an app tag and the package version name to the default user agent; a null
        // version name makes the suffix end in "vnull".
        settings.setUserAgentString(settings.getUserAgentString() + ";Dallevan-Android-App/v" + getVersionName(context));
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(mWebViewClient);
        // Page scripts reach this component as window.bridge, but only through methods annotated
        // @JavascriptInterface, here call.
        webView.addJavascriptInterface(this, "bridge");

        return webView;
    }


    /**
     * Null or empty options are dropped; otherwise the message becomes detail.data[0] =
     * {callbackName, action "message", options} in an onPostMessage event.
     */
    @JavascriptInterface
    public void call(String options, String callbackName) {
        Log.d(TAG, "call" + options + "callbackName" + callbackName);

        if (TextUtils.isEmpty(options)) {
            return;
        }

        List<Map<String, Object>> data = new ArrayList<>();
        Map<String, Object> dataItem = new HashMap<>();
        dataItem.put("callbackName", callbackName);
        dataItem.put("action", "message");
        dataItem.put("options", options);

        data.add(dataItem);

        Map<String, Object> params = new HashMap<>();
        Map<String, Object> detail = new HashMap<>();

        detail.put("data", data);
        params.put("detail", detail);

        ((Activity) getHostView().getContext()).runOnUiThread(() -> {
            // Bridge methods run on a WebView background thread, so the event is posted to the UI
            // thread, which needs the host context to be an Activity.
            fireEvent("onPostMessage", params);
        });

    }

    /**
     * Runs each time src is set, applying the SDK settings before loadUrl so the page loads with
     * them in place.
     */
    @UniComponentProp(name = "src")
    public void setUrl(String url) {
        Log.d(TAG, "setUrl" + url);
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(getHostView(), getHostView().getContext());

        getHostView().loadUrl(url);

    }


    /**
     * The script's result is discarded; below KITKAT evaluateJavascript does not exist, so the
     * string goes to loadUrl and must then be a javascript: URL.
     */
    @UniJSMethod()
    public void evalJS(String jsScript) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getHostView().loadUrl(jsScript);
        } else {
            getHostView().evaluateJavascript(jsScript, value -> {
                // 此处为 js 返回的结果
            });
        }
    }


    @UniJSMethod()
    public void reload(boolean forceReload) {
        getHostView().reload();
    }


    /**
     * Returns null when the lookup of the app's own package fails.
     */
    public String getVersionName(Context context) {
        String versionName;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;

    }




    /**
     * WBH5FaceVerifySDK sees the result first and reports whether it consumed it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, intent)) {
            return;
        }

    }

    /**
     * Both cases share one rule: an empty result array (interrupted dialog) or any entry not
     * granted shows a toast, resolves the pending chooser with null and opens app settings; all
     * granted replays the stored chooser request. Example: camera granted replays
     * onShowFileChooser, which now asks for storage under REQUEST_CODE_STORAGE and returns here in
     * the second case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            // 未获得权限, 提示
                            Toast.makeText(mUniSDKInstance.getContext(), "未打开相机权限", Toast.LENGTH_LONG).show();
                            cancelFileChooser();
                            toPermissionsSetActivity();
                            return;
                        }
                    }
                    mWebChromeClient.onShowFileChooser();
                } else {
                    // 未获得权限, 提示
                    Toast.makeText(mUniSDKInstance.getContext(), "未打开相机权限", Toast.LENGTH_LONG).show();
                    cancelFileChooser();
                    toPermissionsSetActivity();
                }

                break;
            case REQUEST_CODE_STORAGE:
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            // 未获得权限, 提示
                            Toast.makeText(mUniSDKInstance.getContext(), "未打开存储权限", Toast.LENGTH_LONG).show();
                            cancelFileChooser();
                            toPermissionsSetActivity();
                            return;
                        }
                    }
                    mWebChromeClient.onShowFileChooser();

                } else {
                    // 未获得权限, 提示
                    Toast.makeText(mUniSDKInstance.getContext(), "未打开存储权限", Toast.LENGTH_LONG).show();
                    cancelFileChooser();
                    toPermissionsSetActivity();
                }
                break;
        }
    }




    /**
     * Opens the system details screen for URI package:<this package>, where the user can grant the
     * permission; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    public void toPermissionsSetActivity() {
        Intent mIntent = new Intent();
        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", mUniSDKInstance.getContext().getPackageName(), null);
        mIntent.setData(uri);

        mUniSDKInstance.getContext().startActivity(mIntent);
    }

    /**
     * Answers the page with null so its file input is not left waiting, then clears the field so
     * the same callback is never answered twice.
     */
    private void cancelFileChooser() {
        if (mWebChromeClient.filePathCallback != null) {
            mWebChromeClient.filePathCallback.onReceiveValue(null);
            mWebChromeClient.filePathCallback = null;
        }
    }




    public CustomWebChromeClient mWebChromeClient = new CustomWebChromeClient();

    public class CustomWebChromeClient extends WebChromeClient {



        /**
         * Arguments of the last onShowFileChooser call, kept across the permission round trip so
         * the no-argument overload can replay it.
         */
        private ValueCallback<Uri[]> filePathCallback;
        private WebChromeClient.FileChooserParams fileChooserParams;
        private WebView webView;

        /**
         * Not an override of a public WebChromeClient method; hands the single-Uri callback and
         * accept type to WBH5FaceVerifySDK.recordVideoForApiBelow21 with the host Activity.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType) {
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType,  (Activity) mContext)) {

            }

        }

        /**
         * Same handling as the two-argument overload.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType,  (Activity) mContext)) {

            }

        }

        /**
         * Asks only for the first missing permission, camera before storage; only with both
         * granted does the request go to recordVideoForApi21. Returning true tells the WebView
         * this client will answer filePathCallback.
         */
        @Override
        public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d(TAG, "onShowFileChooser");
            this.webView = webview;
            this.filePathCallback = filePathCallback;
            this.fileChooserParams = fileChooserParams;

            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 申请相机权限
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
            } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 申请文件权限
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
            } else {
                WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webview, filePathCallback, (Activity) mContext, fileChooserParams);
            }
            return true;
        }

        /**
         * Relies on an earlier onShowFileChooser call having filled the stored fields.
         */
        public boolean onShowFileChooser() {
           return onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * pagestart carries the page title; pagefinish adds canGoBack.
     */
    public WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            String title = view.getTitle();
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> detail = new HashMap<>();

            detail.put("title", title);
            params.put("detail", detail);
            fireEvent("pagestart", params);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> detail = new HashMap<>();

            detail.put("title", title);
            detail.put("canGoBack", view.canGoBack());
            params.put("detail", detail);
            fireEvent("pagefinish", params);
        }


    };
}

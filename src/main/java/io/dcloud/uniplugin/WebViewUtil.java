/*
 * Finds the web views in the current activity's view tree and hands each to
 * WBH5FaceVerifySDK.setWebViewSettings, and also passes activity results to that SDK. initWebView
 * looks up the content frame of a PandoraEntryActivity and runs the recursive walk on the UI
 * thread. getInstance provides a lazily created shared instance.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import io.dcloud.PandoraEntryActivity;
import io.dcloud.common.adapter.ui.webview.SysWebView;
import io.dcloud.feature.x5.X5WebView;

public class WebViewUtil {

    /**
     * Set on the first getInstance call and kept for the life of the process.
     */
    private static WebViewUtil instance;
    String TAG = "WebViewUtil";

    /**
     * Public, so callers can still create instances apart from the shared one.
     */
    public WebViewUtil() {
    }


    /**
     * Depth-first walk of the view tree. A non-ViewGroup ends that branch, and each child is
     * checked and then descended into.
     */
    private void getAllChildViews(View view, Activity activity ) throws Exception {
        if (!(view instanceof ViewGroup)) {
        } else {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View viewchild = viewGroup.getChildAt(i);
                Log.d(TAG, "currentWebview--setWebViewSettings viewchild" + viewchild);
                // X5 web views are only logged and not configured.
                if (viewchild instanceof X5WebView) {
                    X5WebView x5WebView = (X5WebView) viewchild;
                    Log.d(TAG, "currentWebview--mWebView.getUrl()" + x5WebView.getUrl() + "x5WebView.getChildCount(): " + x5WebView.getChildCount());
                }

                if (viewchild instanceof SysWebView) {
                    SysWebView mWebView = (SysWebView) viewchild;
                    Log.d(TAG, "currentWebview--mWebView.getUrl()" + mWebView.getUrl());
                    WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, activity);
                }
                if (viewchild instanceof WebView) {
                   WebView mWebView = (WebView) viewchild;
                    Log.d(TAG, "currentWebview--mWebView.getUrl()" + mWebView.getUrl());

                    WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, activity);
                }

                // Recursion continues into every child, including web views that were just
                // configured.
                getAllChildViews(viewchild, activity);
            }
        }
    }

    public void initWebView(FrameLayout rootView, Context mContext) {
        Log.d(TAG, "currentWebview--setWebViewSettings");
        // The context must be a PandoraEntryActivity, or the cast throws. The walk starts from
        // this content frame, not from rootView.
        FrameLayout view= (FrameLayout) ((PandoraEntryActivity) mContext).findViewById(android.R.id.content);
        Log.d(TAG, "currentWebview--setWebViewSettings" + (view==null));
        // rootView only gates the walk; a null value skips it.
        if(rootView==null){
            return ;
        }
        ((PandoraEntryActivity) mContext).runOnUiThread(() -> {
            try {
                getAllChildViews(view, (Activity) mContext);
            } catch (Exception e) {
                Log.d(TAG, "currentWebview--setWebViewSettings" + e.toString());
            }
        });
    }

    /**
     * Passes the result to the face-verify SDK. Whether or not the SDK claims it, nothing else
     * happens.
     */
    public void onHandleActivityResult(Context mContext, final int requestCode,
                                       final int resultCode, final Intent data) {
        Log.d(TAG, "currentWebview--onHandleActivityResult");
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(
                requestCode, resultCode, data)) {

            return;
        }
    }


    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized WebViewUtil getInstance() {
        if (instance == null) {
            instance = new WebViewUtil();
        }
        return instance;
    }
}

// Stand-in for Tencent Cloud's H5 face verification helper WBH5FaceVerifySDK (not available here).
// No camera: a page's request to record the face video is answered at once with no video, so the
// H5 page reports the face as not verified. No activity result is its own.
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WBH5FaceVerifySDK {
    private static final WBH5FaceVerifySDK instance = new WBH5FaceVerifySDK();

    public static WBH5FaceVerifySDK getInstance() {
        return instance;
    }

    /** Lets the verification page run: JavaScript, DOM storage, media without a tap. */
    public void setWebViewSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        uploadMsg.onReceiveValue(null);
        return true;
    }

    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams fileChooserParams) {
        filePathCallback.onReceiveValue(null);
        return true;
    }
}

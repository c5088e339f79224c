// Stand-in for the DCloud uni-app host (not available here): the page web view on the system engine.
package io.dcloud.common.adapter.ui.webview;

import android.content.Context;
import android.webkit.WebView;

public class SysWebView extends WebView {
    public SysWebView(Context context) {
        super(context);
    }
}

// Stand-in for the DCloud uni-app host (not available here): the page web view on the X5 engine.
package io.dcloud.feature.x5;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
    }
}

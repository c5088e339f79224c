// Stand-in for the Tencent X5 (TBS) web engine (not available here): hands the work to android.webkit.
// Only the X5 core has this extension; on the system engine WebView.getX5WebViewExtension() is null.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}

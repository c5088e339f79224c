/*
 * Minimal web view abstraction that loads a URL and provides its Android Context.
 */
package com.dallevan.framework.jsbridge;

import android.content.Context;

public interface IWebView {
    void loadUrl(String url);
    Context getContext();
}

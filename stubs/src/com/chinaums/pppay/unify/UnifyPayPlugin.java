// Stand-in for the ChinaUMS unified pay SDK (not available here). It hands the request to no wallet
// app, so nothing is paid; the last request is kept for inspection.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;
    private UnifyPayRequest lastRequest;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) instance = new UnifyPayPlugin();
        return instance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        lastRequest = request;
    }

    public UnifyPayRequest getLastRequest() {
        return lastRequest;
    }
}

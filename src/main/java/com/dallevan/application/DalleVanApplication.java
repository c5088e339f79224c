/*
 * Sets up process-wide services when the application starts: onCreate stores the instance,
 * configures the shared HTTP client, initialises app state, registers the WeChat API handle and
 * keeps it registered through a broadcast receiver, fetches the location manager, and starts crash
 * reporting and push registration. Results live in static fields read through the static getters,
 * which return null before onCreate has run. onTerminate shuts down the shared image-loading task
 * executor.
 */
package com.dallevan.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.okhttplib.OkHttpUtil;
import com.okhttplib.cookie.PersistentCookieJar;
import com.okhttplib.cookie.cache.SetCookieCache;
import com.okhttplib.cookie.persistence.SharedPrefsCookiePersistor;
import com.dallevan.config.HttpInterceptor;
import com.dallevan.framework.base.BaseApplication;
import com.dallevan.framework.util.Log;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.Bugly;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.bootstrap.AppState;
import com.squareup.leakcanary.RefWatcher;
import app.ui.imageloader.TaskExecutor;

import java.io.File;

public class DalleVanApplication extends BaseApplication {

    public static IWXAPI wxApi;
    public static DalleVanApplication instance;

    /**
     * Returns the same field as getWxApiInstance.
     */
    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public static IWXAPI getWxApiInstance() {
        return wxApi;
    }

    public static DalleVanApplication getInstance() {
        return instance;
    }

    public static TencentLocationManager getLocationManager() {
        return locationManager;
    }

    public RefWatcher helper;

    /**
     * Casts the application context, so it throws ClassCastException if the running application is
     * not this class.
     */
    public static RefWatcher getHelper(Context mContext) {
        DalleVanApplication application = (DalleVanApplication) mContext.getApplicationContext();
        return application.helper;
    }

    public static TencentLocationManager locationManager;

    /**
     * 配置网络请求框架
     */
    public final void initOkhttpConfig() {
        // Downloads go under the private files directory and the HTTP cache under the cache
        // directory, which the system may clear.
        String downloadFileDir = getFilesDir().getPath() + "/pt_download/";
        String cacheDir = getCacheDir().getPath() + "/okHttp_cache";
        Log.d("DalleVanApplication", "initOkhttpConfig: downloadFileDir " + downloadFileDir + " cacheDir " + cacheDir);
        // Reads the static instance, so onCreate must assign it before calling this method or the
        // builder receives null.
        OkHttpUtil.Builder builder = OkHttpUtil.init(instance);
        builder.setConnectTimeout(15);
        builder.setReadTimeout(15);
        builder.setWriteTimeout(15);
        // 10 * 1024 * 1024 = 10,485,760 bytes, that is 10 MiB.
        builder.setMaxCacheSize(10 * 1024 * 1024);
        builder.setRetryCount(1);
        builder.setLogTag("HttpLog");
        builder.setLogEnabled(false);
        builder.setCacheEnabled(false);
        builder.setRetryOnConnectionFailure(false);
        builder.setFollowRedirects(false);
        builder.setCacheDir(new File(cacheDir));
        builder.setDownloadDir(downloadFileDir);
        builder.setRequestCharset("UTF-8");
        builder.setResponseCharset("UTF-8");
        builder.addResultInterceptor(HttpInterceptor.ResultInterceptor);
        builder.addExceptionInterceptor(HttpInterceptor.ExceptionInterceptor);
        // Cookies are kept in an in-memory cache backed by SharedPreferences, so sessions survive
        // a process restart.
        builder.setCookieJar(new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(instance)));
        // Nothing configured above takes effect until build is called.
        builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: initOkhttpConfig and the SDK set-up below all pass the static instance.
        instance = this;
        initOkhttpConfig();
        AppState.companion.init(this);

        wxApi = WXAPIFactory.createWXAPI(instance, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Whenever the WeChat client broadcasts its refresh action, the app ID is registered again
        // on the same handle.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DalleVanApplication.getWxApi().registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Stored statically so getLocationManager can hand it out anywhere in the app.
        locationManager = TencentLocationManager.getInstance(instance);

        // 腾讯bugly
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // 信鸽推送
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
        // Keeps push SDK debug logging off.
        XGPushConfig.enableDebug(this, false);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, not on production devices, so this
        // shutdown cannot be relied on there.
        TaskExecutor.getInstance().shutdown();
    }
}

/*
 * Runs a WeChat authorisation login through IWXAPI and reports the outcome to an OnLoginCallback.
 * login registers a broadcast receiver, reports loading start, checks the app is installed and
 * recent enough, and sends a SendAuth request. The result arrives later as a success or failure
 * broadcast. The receiver turns it into success, cancel or failure and then unregisters itself.
 * onDestroy unregisters a receiver left waiting.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.uniplugin.common.ErrorType;
import io.dcloud.uniplugin.common.LoginError;
import io.dcloud.uniplugin.common.LoginType;
import io.dcloud.uniplugin.common.OnLoginCallback;

public class WXLogin{
    protected OnLoginCallback mOnLoginCallback;
    protected Activity mActivity;
    private String mAppID="";
    /**
     * Created lazily in login and set back to null once unregistered, so a null value means
     * nothing is registered.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Last authorisation code received; it is also passed straight to onLoginSuccess.
     */
    private String mCode;

    public WXLogin(Activity activity, String appID) {
        mAppID=appID;
        mActivity= activity;
    }

    /**
     * The callback is stored before the activity check, so the receiver and helpers use the newest
     * caller. A null or finishing activity returns without any callback.
     */
    public void login(OnLoginCallback onLoginCallback) {
        mOnLoginCallback= onLoginCallback;

        if (mActivity==null||mActivity.isFinishing()) return ;

        // A receiver still waiting from an earlier login is reused rather than registered twice.
        if (mReceiver == null) {
            initReceiver();
        }

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, mAppID, false);
        iwxapi.registerApp(mAppID);
        // Loading starts before the checks, so the failure paths below end it through endLoading.
        mOnLoginCallback.onLoadingStart(LoginType.WEIXIN);

        //判断当前微信是否安装
        if (!iwxapi.isWXAppInstalled()) {
            onLoginFailure(new LoginError(ErrorType.WEXIN_UNINSTALL));
            return;
        }
        //判断当前微信版本是否支持第三方登陆
        int wxSdkVersion = iwxapi.getWXAppSupportAPI();
        // An installed app whose supported API is below this constant fails with WEXIN_UNSUPPORT.
        if (wxSdkVersion < 553713665) {
            onLoginFailure(new LoginError(ErrorType.WEXIN_UNSUPPORT));
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string is sent with the request.
        req.state = "only_get_oauth";
        iwxapi.sendReq(req);
    }

    /**
     * 初始化广播接收器
     */
    private void initReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Without a callback the broadcast is ignored, but the receiver still unregisters.
                if (intent != null&&mOnLoginCallback!=null) {
                    if ("login_wx_auth_success_action".equals(intent.getAction())) {
                        mCode = intent.getStringExtra("wx_code");
                        mOnLoginCallback.onLoginSuccess(mCode);
                    } else if ("login_wx_auth_fail_action".equals(intent.getAction())) {
                        // A missing error code defaults to 0, which counts as a failure rather
                        // than a cancel.
                        int errorCode = intent.getIntExtra("error_code", 0);
                        if (errorCode == -2) {
                            //用户取消授权
                            onLoginCancel();
                        } else{
                            onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
                        }
                    }
                }
                // Runs for every broadcast received, so each registration serves exactly one login
                // result.
                unregisterReceiver();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_wx_auth_success_action");
        filter.addAction("login_wx_auth_fail_action");
        // Only senders holding the given permission can deliver these actions. The Handler binds
        // onReceive to the looper of the thread calling login, which must have one.
        mActivity.registerReceiver(mReceiver, filter, "com.login.wx.auth.action", new Handler());
    }

    /**
     * 微信登陆失败回调处理
     */
    private void onLoginFailure(LoginError error) {
        // Loading ends before the failure is reported; a null error only ends loading.
        endLoading();
        if (error != null&&mOnLoginCallback!=null) {
            mOnLoginCallback.onLoginFailure(error, LoginType.WEIXIN);
        }
    }

    /**
     * 微信登陆取消回调处理
     */
    private void onLoginCancel() {
        endLoading();
        if(mOnLoginCallback!=null)
        mOnLoginCallback.onLoginCancel(LoginType.WEIXIN);
    }

    private void endLoading() {
        // The loading end is skipped when the activity is gone or finishing.
        if(mOnLoginCallback!=null&&mActivity!=null&&!mActivity.isFinishing()) {
            mOnLoginCallback.onLoadingEnd(LoginType.WEIXIN);
        }
    }

    public void onDestroy() {
        unregisterReceiver();
    }

    /**
     * Needs a callback, activity and receiver all present. Exceptions from unregistering, such as
     * a receiver that was never registered, are swallowed.
     */
    private void unregisterReceiver() {
        try {
            if (mOnLoginCallback != null&&mActivity!=null&&mReceiver!=null) {
                mActivity.unregisterReceiver(mReceiver);
                mReceiver=null;
            }
        }catch (Exception ignored){

        }
    }
}

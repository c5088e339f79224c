/*
 * Exposes two WeChat actions to uni-app scripts: launchMiniProgram opens a released mini program
 * page through the WeChat OpenSDK, and loginByWechat runs a WXLogin flow and reports its outcome
 * through the script callback. The latest WXLogin is kept in a field so onActivityDestroy can
 * release it.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.uniplugin.common.ErrorType;
import io.dcloud.uniplugin.common.LoginError;
import io.dcloud.uniplugin.common.LoginType;
import io.dcloud.uniplugin.common.OnLoginCallback;

public class LoginModule extends UniModule {
    WXLogin wxLogin;
    String TAG="LoginModule";

    @UniJSMethod(uiThread = true)
    public void launchMiniProgram(JSONObject options) {
        // fastjson getString returns null for a missing key, so an absent appId, path or miniId
        // reaches the request as null.
        String appId = options.getString("appId");
        String path = options.getString("path");
        String miniId = options.getString("miniId");

        IWXAPI api = WXAPIFactory.createWXAPI((Activity) mUniSDKInstance.getContext(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniId; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Each outcome answers the callback once: success sends status "0" with the authorization
     * code, while failure and cancel send status "1" with a Chinese errStr; failure picks its text
     * by error type, and any type other than WEXIN_UNINSTALL or AUTHORIZATION_ERROR gets the
     * unknown-error text.
     */
    @UniJSMethod(uiThread = true)
    public void loginByWechat(JSONObject options, UniJSCallback uniJSCallback) {
        Log.d(TAG,"wxLogin--"+options);
        options.getString("appId");
        // The host context is cast to Activity, so this call needs an Activity-backed instance.
        wxLogin = new WXLogin((Activity) mUniSDKInstance.getContext(),Constants.WX_APPID);
        wxLogin.login(new OnLoginCallback() {
            @Override
            public void onLoadingStart(LoginType loginType) {

            }

            @Override
            public void onLoginSuccess(String code) {
                Log.d(TAG,"wxLogin--onLoginSuccess"+code);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", "0");
                jsonObject.put("code", code);
                uniJSCallback.invoke(jsonObject);
            }

            @Override
            public void onLoginFailure(LoginError loginError, LoginType loginType) {
                Log.d(TAG,"wxLogin--onLoginFailure"+loginError);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", "1");
                if (loginError.getErrorType() == ErrorType.WEXIN_UNINSTALL) {
                    jsonObject.put("errStr", "未安装微信");
                } else if (loginError.getErrorType() == ErrorType.AUTHORIZATION_ERROR) {
                    jsonObject.put("errStr", "授权失败");
                } else {
                    jsonObject.put("errStr", "未知错误");
                }
                uniJSCallback.invoke(jsonObject);
            }

            @Override
            public void onLoginCancel(LoginType loginType) {
                Log.d(TAG,"wxLogin--onLoginCancel"+loginType);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", "1");
                jsonObject.put("errStr", "登录取消");
                uniJSCallback.invoke(jsonObject);
            }



            @Override
            public void onLoadingEnd(LoginType loginType) {

            }
        });

    }

    /**
     * wxLogin stays null until loginByWechat runs, in which case nothing is released.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if(wxLogin!=null){
            wxLogin.onDestroy();
        }

    }
}

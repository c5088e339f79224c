/*
 * Receives WeChat SDK callbacks through the application's API object. handleIntent routes the
 * launch intent, or a later one sent to this instance, to onReq or onResp, and every path ends in
 * finish. Login responses alone are forwarded, first as an AuthEvent on the default EventBus and
 * then as a permission-guarded broadcast.
 */
package com.dallevan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.AuthEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import io.dcloud.uniplugin.common.LoginConstants;

/**
 * WeChat's callback screen for login (SendAuth), share and mini-program requests. A login answer
 * goes to LoginActivity as an AuthEvent and to the uni-app WXLogin as its broadcast.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent the SDK cannot handle closes the screen at once.
        if (!DalleVanApplication.getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent delivered to this instance.
        setIntent(intent);
        DalleVanApplication.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The code is read before errCode is checked, so AuthEvent carries whatever the
            // response holds, on failures too.
            String code = ((SendAuth.Resp) resp).code;
            EventBus.getDefault().post(new AuthEvent(resp.errCode, code));
            Intent intent;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                intent = new Intent(LoginConstants.LOGIN_WX_AUTH_SUCCESS_ACTION).putExtra(LoginConstants.WX_AUTH_CODE, code);
            } else {
                intent = new Intent(LoginConstants.LOGIN_WX_AUTH_FAIL_ACTION).putExtra(LoginConstants.WX_ERROR_CODE, resp.errCode);
            }
            // Only receivers holding that permission get it; success carries the auth code and
            // failure carries errCode.
            sendBroadcast(intent, LoginConstants.LOGIN_WX_AUTH_PERMISSION);
        }
        finish();
    }
}

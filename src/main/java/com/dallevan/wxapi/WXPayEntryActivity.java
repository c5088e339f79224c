/*
 * Routes WeChat callbacks through the application's API object to onReq or onResp, and each of
 * them ends the activity. Only pay responses post a PayEvent with errCode and errStr to the
 * default EventBus; no broadcast is sent.
 */
package com.dallevan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen for PayReq: the result (errCode 0 paid, -1 failed, -2 cancelled) goes
 * to CashierActivity and the web bridge as a PayEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity sets no layout, so an intent the SDK cannot handle just closes it.
        if (!DalleVanApplication.getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        DalleVanApplication.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type only finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayEvent(resp.errCode, resp.errStr));
        }
        finish();
    }
}

/*
 * Offers two JS-callable payment entry points and returns results to the JS callback.
 * payWidthOrderNo turns selectpay into a channel flag, then either opens payInfo.payUrl through a
 * URL scheme or passes the order number to LoadCheckNotDeskUtils, whose result comes back through
 * a PayResultCallback. unifyPayOrderNo sends appPayRequest through UnifyPayPlugin for "wx" and
 * "ali" and answers at once. For "union" it starts UPPayAssistEx and keeps the callback in
 * unionCallback until onActivityResult reads pay_result.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import ccbspecialmarketpay.ccb.llbt.ccbpaylibrary.LoadCheckNotDeskUtils;
import ccbspecialmarketpay.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.unionpay.UPPayAssistEx;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.net.URLEncoder;

public class PayModule extends UniModule {
    String TAG =PayModule.class.getSimpleName();

    /**
     * Holds the JS callback between UPPayAssistEx.startPay and onActivityResult. It is set to null
     * after one call so it fires at most once, and a newer union request replaces it.
     */
    private UniJSCallback unionCallback;

    @UniJSMethod(uiThread = true)
    public void payWidthOrderNo(JSONObject options, final UniJSCallback callback){
        Log.d(TAG,"payWidthOrderNo--"+options);
        // Set before pay is called, so the SDK's result string reaches this call's JS callback as
        // {result: ...}.
        LoadCheckNotDeskUtils.setPayResultCallback(new PayResultCallback() {
            @Override
            public void getSDKResult(String result) {
                Log.d(TAG,"payWidthOrderNo--result"+ result);

                JSONObject r = new JSONObject();
                r.put("result",result);
                callback.invoke(r);
            }
        });
        String payWay = options.getString("selectpay");
        // Flags follow the code: ali 02, union 04, wx 01, ccb 03. Any other selectpay value keeps
        // the default "01".
        String flag = "01";
        if(payWay.equals("ali")){
            flag = "02";
        }else if(payWay.equals("union")){
            flag = "04";
        }else if(payWay.equals("wx")){
            flag = "01";
        }else if(payWay.equals("ccb")){
            flag = "03";
        }

        // Only "ali" takes this branch. It reads payInfo.payUrl and does not go through the SDK,
        // so the callback set above is not triggered by this path.
        if (flag.equals("02")) {
              JSONObject payInfo = options.getJSONObject("payInfo");
              String payurl = payInfo.getString("payUrl");
              toAliPayScan(payurl);

        }else {
            String ordrno = options.getString("pyOrdrNo");
            LoadCheckNotDeskUtils.getInstance((Activity) mUniSDKInstance.getContext()).pay(ordrno, flag);
        }
    }


    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    /**
     * The payment URL is percent-encoded so it fits as one query value; for example "a b&c"
     * becomes "a+b%26c". If starting the activity throws, for instance when no app handles the
     * scheme, a toast is shown instead.
     */
    private void toAliPayScan(String url) {
        try {
            url = URLEncoder.encode(url, "UTF-8");
            String alipayqr = "alipays://platformapi/startapp?saId=10000007&qrcode=" + url;
            Uri uri = Uri.parse(alipayqr);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            (( Activity)(mUniSDKInstance.getContext())).startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(((Activity)(mUniSDKInstance.getContext())), "打开失败，请检查是否安装了支付宝", Toast.LENGTH_SHORT).show();
        }
    }

    @UniJSMethod(uiThread = true)
    public void unifyPayOrderNo(JSONObject options, final UniJSCallback callback){
        Log.d(TAG,"unifyPayOrderNo--"+options);

        String payWay = options.getString("selectpay");
        String appPayRequest = options.getString("appPayRequest");

        // For "wx" and "ali" the callback receives "unknow" right after the request is sent, not
        // the outcome of the payment.
        if (payWay.equals("wx")) {
            UnifyPayRequest r = new UnifyPayRequest();
            r.payChannel = "01";
            r.payData = appPayRequest;
            UnifyPayPlugin.getInstance( mUniSDKInstance.getContext()).sendPayRequest(r);
            callback.invoke("unknow");

        } else if (payWay.equals("ali")) {
            UnifyPayRequest r = new UnifyPayRequest();
            r.payChannel = "04";
            r.payData = appPayRequest;
            UnifyPayPlugin.getInstance( mUniSDKInstance.getContext()).sendPayRequest(r);
            callback.invoke("unknow");

        } else if (payWay.equals("union")) {
            this.unionCallback = callback;

            // The tn field is read from the appPayRequest JSON. If parsing fails, a fixed
            // placeholder string is used and startPay still runs.
            String TN = "";
            try {
                org.json.JSONObject jobj = new org.json.JSONObject(appPayRequest);
                TN = jobj.getString("tn");
            }catch (Exception e){
                e.printStackTrace();
                TN = "空";
            }

            UPPayAssistEx.startPay(mUniSDKInstance.getContext(), null, null, TN, "00");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理银联支付控件返回的支付结果
        if (data == null || data.getExtras() == null) {
            return;
        }
        String resultStr = data.getExtras().getString("pay_result");
        Log.d(TAG, "onActivityResult-- code:"+ (resultCode) +", result:"+ resultStr);

        // Passes the pay_result extra through unchanged; it is null if the extra is absent.
        if(unionCallback != null) {
            unionCallback.invoke(resultStr);
            unionCallback = null;
        }
    }

}

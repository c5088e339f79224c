/*
 * Builds signed JSON requests for a scenic detail and a scenic list, sends them asynchronously and
 * hands each outcome to a CallBack. Each method fills a parameter map, adds a sign that SignUtil
 * computes from a map and a secret, and serializes the map with Gson as the body. It then calls
 * onBefore synchronously and dispatches the request. A body that is not valid JSON counts as a
 * failure. Valid JSON is parsed into a bean and reported through onSuccess only when its code is
 * 0; any other code goes to onFilure with the bean's msg.
 */
package com.dallevan.guide.mvp;

import com.dallevan.back.CallBack;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.SignUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.guide.bean.GuideDetailBean;
import com.dallevan.guide.bean.GuideListBean;

import com.google.gson.Gson;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GuideModel {

    public void getGuideScenicDetail(String scenicId, String scenicSpotId,final  CallBack<GuideDetailBean> callBack) {

        Map<String, String> params = new HashMap<>();
        params.put("scenicId", scenicId);

        params.put("scenicSpotId", scenicSpotId);

        params.put("appKey", "YOUR_APP_KEY");

        params.put("appId", "YOUR_APP_ID");
        // The sign is computed before it is put into the map, so it covers scenicId, scenicSpotId,
        // appKey and appId but not itself.
        String sign = new SignUtil().getSignValue(params, "YOUR_SIGN_SECRET");
        params.put("sign", sign);

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.setUrl("https://scenicgate.map.qq.com/scenic/data_open/detail");
        Gson gson = new Gson();
        builder.addParamJson(gson.toJson(params));

        final HttpInfo request = builder.build();

        // This runs on the caller's thread before the request is queued, so presenters show
        // loading before any response can arrive.
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo httpRequest) throws IOException {
                // The raw return detail becomes the failure message, whether it came from a
                // transport failure or from a success body that could not be parsed.
                String body = httpRequest.getRetDetail();
                callBack.onFilure(body);
            }

            @Override
            public void onSuccess(HttpInfo httpRequest) throws IOException {
                String body = httpRequest.getRetDetail();
                // For a code other than 0 the result interceptor has already left only msg here.
                if (!JSON.isJsonCorrect(body)) {
                    // Non-JSON bodies are routed through onFailure, so the caller receives the raw
                    // text as its message.
                    onFailure(httpRequest);
                    return;
                }
                Gson gson = new Gson();
                GuideDetailBean returnBean = gson.fromJson(body, GuideDetailBean.class);//返回结果解析成一个对象
                // Only code 0 counts as success; any other code is delivered as a failure carrying
                // the server's msg.
                if (returnBean.getCode() == 0) {
                    callBack.onSuccess(returnBean);
                } else {
                    callBack.onFilure(returnBean.getMsg());
                }
            }
        });


    }


    public void getGuideSceniceList(String scenicId, String word, final CallBack<GuideListBean>callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("scenicId", scenicId);

        params.put("appKey", "YOUR_APP_KEY");

        params.put("appId", "YOUR_APP_ID");

        // word is added, and so signed, only when StringUtil reports it not empty, so an empty
        // search sends no word key.
        if (StringUtil.isNotEmpty(word, true)) {  //搜索条件
            params.put("word", word);
        }


        // The sign is computed over a copy, so the zero-valued fields below enter the signature
        // without being added to the params that are sent.
        Map<String, String> signParamMap = new HashMap<>();
        signParamMap.putAll(params);

        signParamMap.put("lo", "0");
        signParamMap.put("la", "0");
        signParamMap.put("tllo", "0");
        signParamMap.put("tlla", "0");
        signParamMap.put("brlo", "0");
        signParamMap.put("brla", "0");
        signParamMap.put("page", "0");
        signParamMap.put("row", "0");

        String sign = new SignUtil().getSignValue(signParamMap, "YOUR_SIGN_SECRET");
        // Only the sign goes back into params, so the body carries scenicId, appKey, appId, the
        // optional word and sign.
        params.put("sign", sign);

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.setUrl("https://scenicgate.map.qq.com/scenic/data_open/list");
        Gson gson = new Gson();
        builder.addParamJson(gson.toJson(params));

        final HttpInfo request = builder.build();

        callBack.onBefore();
        OkHttpUtil.getDefault(this).doAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo httpRequest) throws IOException {
                String body = httpRequest.getRetDetail();
                callBack.onFilure(body);
            }

            @Override
            public void onSuccess(HttpInfo httpRequest) throws IOException {
                String body = httpRequest.getRetDetail();
                if (!JSON.isJsonCorrect(body)) {
                    onFailure(httpRequest);
                    return;
                }
                Gson gson = new Gson();
                GuideListBean returnBean = gson.fromJson(body, GuideListBean.class);//返回结果解析成一个对象
                if (returnBean.getCode() == 0) {
                    callBack.onSuccess(returnBean);
                } else {
                    callBack.onFilure(returnBean.getMsg());
                }
            }
        });
    }




}

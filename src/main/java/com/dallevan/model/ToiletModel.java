/*
 * Wraps the toilet endpoints: detail and status for one toilet, a lookup of toilets near a
 * coordinate, and saving a user's evaluation. Each method builds its parameters, calls the
 * callback's onBefore, then sends an asynchronous request. That request's callback sends non-JSON
 * bodies down the failure path, parses the rest with Gson, and reports success only when the code
 * is "0". The three lookups send the same fixed partnerId, while the evaluation post instead
 * carries the logged-in user's token header. There are no fields, so calls are independent and may
 * overlap.
 */
package com.dallevan.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.NearToiletBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.util.UserUtil;

import app.link.CardUrlBuilder;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ToiletModel {
    /**
     * Looks up one toilet by ID. The caller's restRoomId is sent under the name toiletId.
     */
    public void getAreaToiletDetail(String restRoomId, final CallBack<NearToiletBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // The same partnerId literal appears in all three lookups, so changing it means changing
        // each one.
        params.put("partnerId", "346863220511735808");
        params.put("toiletId", restRoomId);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/toilet/getAreaToiletDetail"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();
                callBack.onFilure(responseBody);
            }

            @Override
            public void onSuccess(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();
                boolean isJsonCorrect = JSON.isJsonCorrect(responseBody);
                if (!isJsonCorrect) {
                    onFailure(httpRequest);
                    return;
                }
                // The TypeToken keeps NearToiletBean as the wrapper's generic type, so getData
                // returns a parsed NearToiletBean.
                CommonResultBean<NearToiletBean> data = new Gson().fromJson(responseBody, new TypeToken<CommonResultBean<NearToiletBean>>() {
                }.getType());
                if (data.getCode().equals("0")) {
                    // Only the inner bean is passed on, whereas the nearby lookup passes the whole
                    // list wrapper.
                    callBack.onSuccess(data.getData());
                } else {
                    callBack.onFilure(data.getMsg());
                }
            }
        });
    }

    /**
     * Uses the same parameters and parsing as the detail request, but against the status endpoint.
     * The result is again a single NearToiletBean.
     */
    public void getAreaToiletStatus(String restRoomId, final CallBack<NearToiletBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("partnerId", "346863220511735808");
        params.put("toiletId", restRoomId);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/toilet/getAreaToiletStatus"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();
                callBack.onFilure(responseBody);
            }

            @Override
            public void onSuccess(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();
                boolean isJsonCorrect = JSON.isJsonCorrect(responseBody);
                if (!isJsonCorrect) {
                    onFailure(httpRequest);
                    return;
                }
                CommonResultBean<NearToiletBean> data = new Gson().fromJson(responseBody, new TypeToken<CommonResultBean<NearToiletBean>>() {
                }.getType());
                if (data.getCode().equals("0")) {
                    callBack.onSuccess(data.getData());
                } else {
                    callBack.onFilure(data.getMsg());
                }
            }
        });
    }

    /**
     * The coordinates and the radius are turned into strings for the request. Nothing here
     * converts the unit of distance, so it is sent exactly as the caller gives it.
     */
    public void getNearAreaToilet(double latitude, double longitude, int distance, final ListCallBack<NearToiletBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("partnerId", "346863220511735808");
        // TypeConvertUtil does the number-to-text conversion, so the exact text sent for latitude,
        // longitude and distance depends on it.
        params.put("latitude", TypeConvertUtil.doubleToString(latitude));
        params.put("longitude", TypeConvertUtil.doubleToString(longitude));
        params.put("distance", TypeConvertUtil.intToString(distance));
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/toilet/getNearAreaToilet"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();
                callBack.onFilure(responseBody);
            }

            @Override
            public void onSuccess(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();
                boolean isJsonCorrect = JSON.isJsonCorrect(responseBody);
                if (!isJsonCorrect) {
                    onFailure(httpRequest);
                    return;
                }
                CommonResultListBean<NearToiletBean> data = new Gson().fromJson(responseBody, new TypeToken<CommonResultListBean<NearToiletBean>>() {
                }.getType());
                if (data.getCode().equals("0")) {
                    // The whole list wrapper reaches the caller, not only its items.
                    callBack.onSuccess(data);
                } else {
                    callBack.onFilure(data.getMsg());
                }
            }
        });
    }

    /**
     * Posts an evaluation as a JSON body. The three levels, the content and the name are strings
     * passed through unchanged, with no range or empty check here.
     */
    public void getToiletSaveComment(String restRoomId, String cleanerLevel, String hardwareLevel, String healthLevel, String content, String name, final CallBack<CommonResultBean> callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("restRoomId", restRoomId);
        param.put("cleanerLevel", cleanerLevel);
        param.put("hardwareLevel", hardwareLevel);
        param.put("healthLevel", healthLevel);
        param.put("content", content);
        param.put("name", name);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/toilet/evaluate/save"));
        // Calls getToken directly on the user held by UserUtil, so a user must be set there before
        // this method runs.
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        // Unlike the lookups, the parameters go as one JSON string in the request body rather than
        // as separate parameters.
        builder.addParamJson(new Gson().toJson(param));
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();
                callBack.onFilure(responseBody);
            }

            @Override
            public void onSuccess(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();

                boolean isJsonCorrect = JSON.isJsonCorrect(responseBody);
                if (!isJsonCorrect) {
                    onFailure(httpRequest);
                    return;
                }

                // The raw TypeToken yields the plain wrapper. On success the caller gets that
                // whole wrapper, including its code and message.
                CommonResultBean data = new Gson().fromJson(responseBody, new TypeToken<CommonResultBean>() {
                }.getType());
                if (data.getCode().equals("0")) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onFilure(data.getMsg());
                }
            }
        });
    }
}

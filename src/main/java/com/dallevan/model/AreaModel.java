/*
 * Client calls for scenic area and spot endpoints, following the same build, send and parse
 * pattern. Each request uses type 2 and a URL from CardUrlBuilder, runs asynchronously through
 * OkHttpUtil, and checks for JSON before parsing. Code "0" goes to onSuccess and other codes go to
 * onFilure with msg. getHotScenicSpots, getSceniceInfo and getSceniceSpotInfo call
 * callBack.onBefore before sending; getSceniceList does not. getSceniceList parses by hand because
 * its list sits under data.list rather than directly in data.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.AreaBean;
import com.dallevan.bean.AreaDetailBean;
import com.dallevan.bean.SpotDetailBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.TypeConvertUtil;

import app.link.CardUrlBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：游览景区相关接口
 */
public class AreaModel {


    /**
     * 获取热门景点
     *
     */
    public void getHotScenicSpots(final CallBack<List< SpotDetailBean.SpotInfoBean >> callBack) {
        HttpInfo.Builder request = HttpInfo.Builder();
        request.setRequestType(2);
        // No parameters are added, so the request is sent with only its URL.
        request.setUrl(CardUrlBuilder.buildCardUrl("/app/resource/findTop"));
        HttpInfo request1 = request.build();
        // onBefore runs on the caller's thread before the request is queued, so a loading state
        // can start before either result callback fires.
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doAsync(request1, new Callback() {
            @Override
            public void onFailure(HttpInfo  error) throws IOException {
                String errorResult = error.getRetDetail();
                callBack.onFilure(errorResult);
            }

            @Override
            public void onSuccess( HttpInfo response) throws IOException {
                String result = response.getRetDetail();

                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                // Here data is a JSON array, so the wrapper's type argument is a List of
                // SpotInfoBean.
                Type type = new TypeToken<CommonResultBean<List< SpotDetailBean.SpotInfoBean >>>() {
                }.getType();
                CommonResultBean<List< SpotDetailBean.SpotInfoBean >> resultBean = gson.fromJson(result, type);

                if (resultBean.getCode().equals("0")) {
                    callBack.onSuccess(resultBean.getData());
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }

        });
    }


    /**
     * 获取景区详情
     *
     * @param callBack 返回参数，成功返回景区详情，失败返回失败的原因
     */
    public void getSceniceInfo(String id, final CallBack<AreaDetailBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // The scenic area id is the only parameter sent.
        params.put("id", id);

        HttpInfo.Builder request = HttpInfo.Builder();
        request.setRequestType(2);
        request.setUrl(CardUrlBuilder.buildCardUrl("app/scenice/sceniceInfo"));
        request.addParams(params);
        HttpInfo request1 = request.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doAsync(request1, new Callback() {
            @Override
            public void onFailure(HttpInfo  error) throws IOException {
                String errorResult = error.getRetDetail();
                callBack.onFilure(errorResult);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultBean<AreaDetailBean>>() {
                }.getType();
                CommonResultBean<AreaDetailBean> resultBean = gson.fromJson(result, type);

                if (resultBean.getCode().equals("0")) {
                    // Only the parsed AreaDetailBean is passed on, not the wrapper.
                    callBack.onSuccess(resultBean.getData());
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }

        });
    }
    /**
     * 获取景区列表
     *
     * @param callBack 返回参数，成功返回景区列表，数据格式错误时返回失败的原因
     */
    public void getSceniceList(int page, int limit, final ListCallBack<AreaBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // page and limit are sent as strings through TypeConvertUtil.
        params.put("page", TypeConvertUtil.intToString(page));
        params.put("limit", TypeConvertUtil.intToString(limit));

        HttpInfo.Builder request = HttpInfo.Builder();
        request.setRequestType(2);
        request.setUrl(CardUrlBuilder.buildCardUrl("app/scenice/sceniceList"));
        request.addParams(params);
        HttpInfo request1 = request.build();

        OkHttpUtil.getDefault(this).doAsync(request1, new Callback() {
            @Override
            public void onFailure(HttpInfo  error) throws IOException {
                String errorResult = error.getRetDetail();
                callBack.onFilure(errorResult);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                // This token describes only the list, because Gson here parses just the data.list
                // element, not the whole body.
                Type type = new TypeToken<List<AreaBean>>() {
                }.getType();
                // The wrapper is filled by hand from the parsed JsonObject instead of being
                // produced by Gson.
                CommonResultListBean<AreaBean> resultBean = new CommonResultListBean<>();
                JsonObject data = JSON.parseObject(result);

                List<AreaBean> areaBeanList = null;
                JsonElement dataElement = data.get("data");
                // With {"data":{"list":[...]}} the list is parsed. If data is absent, null or not
                // an object, areaBeanList stays null and that null is still delivered on code "0".
                if (dataElement != null && dataElement.isJsonObject()) {
                    areaBeanList = gson.fromJson(dataElement.getAsJsonObject().get("list"), type);
                }
                // Both code and msg are read unconditionally and copied as strings into the
                // wrapper.
                resultBean.setCode(data.get("code").getAsString());
                resultBean.setMsg(data.get("msg").getAsString());
                resultBean.setData(areaBeanList);

                // A non-"0" code goes to onFilure with the server's msg.
                if ("0".equals(resultBean.getCode())) {
                    callBack.onSuccess(resultBean);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }

        });
    }
    /**
     * 获取景点详情
     *
     * @param callBack 返回参数，成功返回景点信息，失败返回失败的原因
     */
    public void getSceniceSpotInfo(String spotId, final CallBack<SpotDetailBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // The spot id is sent under the key "id", the same key the area detail call uses.
        params.put("id", spotId);

        HttpInfo.Builder request = HttpInfo.Builder();
        request.setRequestType(2);
        request.setUrl(CardUrlBuilder.buildCardUrl("app/resource/spotInfo"));
        request.addParams(params);
        HttpInfo request1 = request.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doAsync(request1, new Callback() {
            @Override
            public void onFailure(HttpInfo  error) throws IOException {
                String errorResult = error.getRetDetail();
                callBack.onFilure(errorResult);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();

                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultBean<SpotDetailBean>>() {
                }.getType();
                // The whole body maps to a wrapper whose data is a SpotDetailBean.
                CommonResultBean<SpotDetailBean> resultBean = gson.fromJson(result, type);

                if (resultBean.getCode().equals("0")) {
                    // On code "0", only the SpotDetailBean is passed on; any other code delivers
                    // the server's msg.
                    callBack.onSuccess(resultBean.getData());
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }

        });
    }

}

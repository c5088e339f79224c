/*
 * Loads the curated route list and one route's details from the server, each as an asynchronous
 * GET with no token header, reporting through CallBack. Both methods call onBefore, dispatch the
 * request through OkHttpUtil and, in the anonymous Callback, send bodies that JSON.isJsonCorrect
 * rejects back into onFailure so the raw body becomes the error text. The two parse differently:
 * the list maps the whole body onto BoutiqueRouteBean and compares its numeric code with 0, while
 * the detail reads a top-level route member into a RecommendBean.DataBean.RecordsBean and compares
 * the code as the string "0".
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.bean.BoutiqueRouteBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.JSON;

import app.link.CardUrlBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements no interface and has no fields, so every call builds its own request and Gson
 * instance.
 */
public class BoutiqueRouteModel {

    /**
     * 精品路线列表
     *
     * @param callBack
     */

    public void getRouteList( final CallBack<BoutiqueRouteBean> callBack) {

        // An empty map is attached, so the request has no query parameters.
        HashMap<String, String> map = new HashMap<>();

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/route/routeList"));
        builder.addParams(map);
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {

                String errorMsg = response.getRetDetail();
                callBack.onFilure(errorMsg);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }
                // Parsing sits in a try, so a body whose shape does not fit BoutiqueRouteBean
                // reaches onFilure with the exception message.
                try {


                    Gson mGson = new Gson();

                    BoutiqueRouteBean resultBean = mGson.fromJson(result, BoutiqueRouteBean.class);

                    if (resultBean.getCode() == 0) {
                        // The whole parsed bean goes to onSuccess, so the caller unwraps the route
                        // list from it.
                        callBack.onSuccess(resultBean);
                    } else {
                        callBack.onFilure(resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFilure(e.getMessage());
                }

            }
        });
    }


    /**
     * 精品路线  详情
     * @param id
     * @param callBack
     */

    public void getRouteInfo(String id, final CallBack<RecommendBean.DataBean.RecordsBean> callBack) {

        // The route id is the only query parameter.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/route/routeInfo"));
        builder.addParams(map);
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String errorMsg = response.getRetDetail();
                callBack.onFilure(errorMsg);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }


                Gson mGson = new Gson();
                // The route object is read from a top-level route member, not from data.
                JsonObject jsonNode = JSON.parseObject(result);
                JsonObject node = jsonNode.getAsJsonObject("route");
                // Parsing happens before the code check and there is no try: a missing route
                // member yields a null bean, while a missing code member throws out of onSuccess
                // without either callback method running.
                RecommendBean.DataBean.RecordsBean bean = mGson.fromJson(node, RecommendBean.DataBean.RecordsBean.class);

                if (jsonNode.get("code").getAsString().equals("0")) {
                    callBack.onSuccess(bean);
                } else {
                    // On a non-"0" code the server msg is passed on and the parsed bean is
                    // dropped.
                    callBack.onFilure(jsonNode.get("msg").getAsString());
                }


            }
        });
    }
}

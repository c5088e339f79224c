/*
 * Fetches marquee configuration for one display location from app/marqueeConfig/list with
 * doGetAsync and passes the data part of the response to the caller. A malformed JSON body is
 * rerouted to the handler's onFailure, which forwards the raw text, and a valid body reaches
 * onSuccess only when its code is "0".
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.bean.MarqueeBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.util.JSON;

import app.link.CardUrlBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MarqueeModel {


    /**
     * showLocation is sent under the key show_location, so the query parameter name differs from
     * the Java parameter name; onBefore fires before the request is sent.
     */
    public void getMarqueeConfigList( String showLocation, final CallBack<MarqueeBean> callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("show_location", showLocation);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);

        builder.setUrl(CardUrlBuilder.buildCardUrl("app/marqueeConfig/list"));
        builder.addParams(param);
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);

            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                // The TypeToken keeps MarqueeBean as the data type, so getData returns a typed
                // bean instead of a map.
                Type type = new TypeToken<CommonResultBean<MarqueeBean>>() {}.getType();
                CommonResultBean<MarqueeBean> result = gson.fromJson(responseString, type);
                if (result.getCode().equals("0")) {
                    callBack.onSuccess(result.getData());
                } else {
                    callBack.onFilure(result.getMsg());
                }

            }
        });
    }

}

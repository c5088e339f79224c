package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.bean.MarqueeBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.util.JSON;

import app.link.CardUrlBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.http.HttpClient;
import com.http.Request;
import com.http.callback.HttpCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests for marquee configuration.
 */
public class MarqueeModel {


    /**
     * showLocation is sent under the query key show_location. onBefore fires before the request so
     * a loading state can be shown first.
     */
    public void getMarqueeConfigList( String showLocation, final CallBack<MarqueeBean> callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("show_location", showLocation);
        Request.Builder builder = Request.builder();
        builder.setMethod(2);

        builder.url(CardUrlBuilder.buildCardUrl("app/marqueeConfig/list"));
        builder.params(param);
        Request request = builder.build();
        callBack.onBefore();
        HttpClient.with(this).get(request, new HttpCallback() {
            @Override
            public void onFailure(Request response) throws IOException {
                String responseString = response.getBodyString();
                callBack.onFilure(responseString);

            }

            @Override
            public void onSuccess(Request response) throws IOException {
                String responseString = response.getBodyString();
                // Malformed bodies go to onFailure, which passes the raw body text to onFilure.
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultBean<MarqueeBean>>() {}.getType();
                CommonResultBean<MarqueeBean> result = gson.fromJson(responseString, type);
                callBack.onSuccess(result.getData());

            }
        });
    }

}

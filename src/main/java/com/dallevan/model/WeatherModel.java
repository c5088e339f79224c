package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.bean.WeatherBean;
import com.dallevan.bean.WeatherInfoBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.Log;

import app.link.CardUrlBuilder;

import e.k.c.e_2;
import e.k.c.m_2;
import e.k.c.v.a_2;
import e.http.HttpClient;
import e.http.Request;
import e.http.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Weather calls send no token header, so they do not depend on a current user in UserUtil.
 */
public class WeatherModel {

    public void getBaseWeather(CallBack<WeatherBean> callBack){

        Request.Builder builder = Request.builder();
        builder.setMethod(2);
        builder.url(CardUrlBuilder.buildCardUrl("app/weather/baseWeather"));

        Request request = builder.build();

        callBack.onBefore();

        HttpClient.with(this).get(request, new Callback() {
            @Override
            public void onFailure(Request response) throws IOException {
                String msg = response.string();
                callBack.onFilure(msg);
            }

            @Override
            public void onSuccess(Request response) throws IOException {
                final String result = response.string();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }

                // Success here is a numeric code of 0, not the string "0" used by UserModel.
                // weatherBean is built before the code is checked, so that step also runs on
                // failed replies.
                e_2 convertor = new e_2();
                Type type = new a_2<WeatherBean>() {}.getType();
                m_2 jsonObject = JSON.parseObject(result);
                WeatherBean weatherBean = convertor.h(jsonObject.o("observe"), type);
                if (jsonObject.m("code").b() == 0) {
                    callBack.onSuccess(weatherBean);
                } else {
                    callBack.onFilure(jsonObject.m("msg").f());
                }
            }
        });
    }

    /**
     * No onBefore here, and the params map is empty. The whole reply becomes a WeatherInfoBean and
     * is passed on as is, with getCode compared against the number 0.
     */
    public void getBaseWeatherInfo(CallBack<WeatherInfoBean> callBack){
        HashMap<String, String> params = new HashMap<>();

        //设置请求接口
        Request.Builder builder = Request.builder();
        builder.setMethod(2);
        builder.url(CardUrlBuilder.buildCardUrl("app/weather/weatherInfo"));
        builder.params(params);

        Request request = builder.build();

        HttpClient.with(this).get(request, new Callback() {
            @Override
            public void onFailure(Request response) throws IOException {
                String msg = response.string();
                callBack.onFilure(msg);
            }

            @Override
            public void onSuccess(Request response) throws IOException {
                final String result = response.string();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }

                e_2 convertor = new e_2();
                Log.e("TAGRRR",result);
                WeatherInfoBean reportListBean = convertor.k(result, WeatherInfoBean.class);
                if (reportListBean.getCode() == 0) {
                    callBack.onSuccess(reportListBean);
                } else {
                    callBack.onFilure(reportListBean.getMsg());
                }
            }
        });
    }
}

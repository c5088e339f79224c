package com.dallevan.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ReasonBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.util.UserUtil;

import app.link.CardUrlBuilder;
import lib.http.HttpClient;
import lib.http.HttpRequest;
import lib.http.callback.HttpCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the report endpoints. Results reach the caller only through the callback, never as a
 * return value.
 */
public class ReportModel {
    public void getReportList(final ListCallBack<ReasonBean> callBack) {
        Map<String, String> params = new HashMap<>();
        HttpRequest.Builder builder = HttpRequest.builder();
        builder.setMethod(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/report/list"));
        builder.setParams(params);
        HttpRequest request = builder.build();
        HttpClient.bind(this).getAsync(request, new HttpCallback() {
            // Both transport failures and bodies that are not valid JSON end here, so the caller's
            // onFilure gets the raw response body, not a server message.
            @Override
            public void onFailure(HttpRequest httpRequest) throws IOException {
                String responseBody = httpRequest.body();
                callBack.onFilure(responseBody);
            }

            @Override
            public void onSuccess(HttpRequest httpRequest) throws IOException {
                String responseBody = httpRequest.body();
                boolean isJsonCorrect = JSON.isJsonCorrect(responseBody);
                // A body that is not valid JSON is routed to onFailure before Gson ever parses it.
                if (!isJsonCorrect) {
                    onFailure(httpRequest);
                    return;
                }
                // The anonymous TypeToken subclass keeps ReasonBean at runtime. A plain class
                // literal would lose it to erasure.
                CommonResultListBean<ReasonBean> data = new Gson().fromJson(responseBody, new TypeToken<CommonResultListBean<ReasonBean>>() {
                }.getType());
                // Only code "0" counts as success. Any other code forwards the server's msg
                // instead.
                if (data.getCode().equals("0")) {
                    // The whole list wrapper is passed on, not just its items.
                    callBack.onSuccess(data);
                } else {
                    callBack.onFilure(data.getMsg());
                }
            }
        });
    }

    public void sendCommentReport(String reportIds, String commentId, final CallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("reportIds", reportIds);
        params.put("commentId", commentId);
        HttpRequest.Builder builder = HttpRequest.builder();
        builder.setMethod(1);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/commentReport/report"));
        // Reads the current user's token while the request is built.
        builder.addHeader("token", UserUtil.getInstance().getUser().getToken());
        // Parameters go as a JSON object in the body, not as query params as in getReportList.
        builder.setBody(new Gson().toJson(params));
        HttpRequest request = builder.build();
        HttpClient.bind(this).postAsync(request, new HttpCallback() {
            @Override
            public void onFailure(HttpRequest httpRequest) throws IOException {
                String responseBody = httpRequest.body();
                callBack.onFilure(responseBody);
            }

            @Override
            public void onSuccess(HttpRequest httpRequest) throws IOException {
                String responseBody = httpRequest.body();
                boolean isJsonCorrect = JSON.isJsonCorrect(responseBody);
                if (!isJsonCorrect) {
                    onFailure(httpRequest);
                    return;
                }
                CommonResultBean data = new Gson().fromJson(responseBody, CommonResultBean.class);
                if (data.getCode().equals("0")) {
                    // The caller receives the code string, which is always "0" on this path.
                    callBack.onSuccess(data.getCode());
                } else {
                    callBack.onFilure(data.getMsg());
                }
            }
        });
    }
}

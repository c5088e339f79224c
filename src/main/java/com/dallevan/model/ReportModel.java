/*
 * Fetches the list of report reasons and submits a report against a comment. Each method makes an
 * asynchronous OkHttpUtil call whose callback first checks that the body is valid JSON, then
 * parses it with Gson and treats result code "0" as success. Any other code sends the server's
 * message to the caller's onFilure. A transport failure or a malformed body sends the raw response
 * text there instead. The two methods share no state.
 */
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
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ReportModel {
    /**
     * Sends an empty parameter map to the report list endpoint. Unlike the search and toilet
     * requests, it makes no onBefore call on the callback before dispatch.
     */
    public void getReportList(final ListCallBack<ReasonBean> callBack) {
        Map<String, String> params = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/report/list"));
        builder.addParams(params);
        HttpInfo request = builder.build();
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
                    // Reuses the failure path, so a malformed body reaches the caller as raw text
                    // instead of going to Gson.
                    onFailure(httpRequest);
                    return;
                }
                // The anonymous TypeToken subclass keeps the ReasonBean element type, which a
                // plain class literal would lose to erasure, so the list items parse as
                // ReasonBean.
                CommonResultListBean<ReasonBean> data = new Gson().fromJson(responseBody, new TypeToken<CommonResultListBean<ReasonBean>>() {
                }.getType());
                if (data.getCode().equals("0")) {
                    // The whole result wrapper is handed to the caller, not just its list.
                    callBack.onSuccess(data);
                } else {
                    callBack.onFilure(data.getMsg());
                }
            }
        });
    }

    /**
     * Posts the reason IDs and the comment ID as a JSON body, authenticated by the current user's
     * token header. reportIds goes through as a single string, in whatever form the caller built
     * it.
     */
    public void sendCommentReport(String reportIds, String commentId, final CallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("reportIds", reportIds);
        params.put("commentId", commentId);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/commentReport/report"));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.addParamJson(new Gson().toJson(params));
        HttpInfo request = builder.build();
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
                // Only the code and the message are read, so the raw class literal is enough here.
                CommonResultBean data = new Gson().fromJson(responseBody, CommonResultBean.class);
                if (data.getCode().equals("0")) {
                    // On success the caller receives the code string itself, which at this point
                    // is always "0", and no payload.
                    callBack.onSuccess(data.getCode());
                } else {
                    callBack.onFilure(data.getMsg());
                }
            }
        });
    }
}

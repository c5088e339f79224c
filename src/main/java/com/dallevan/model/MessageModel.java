/*
 * Fetches the news list from app/news/list, authenticated by the logged-in user's token header,
 * and hands the whole parsed MessageBean to the caller. The request is sent with doPostAsync. A
 * malformed JSON body goes to onFailure, which passes the raw text to onFilure.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.bean.MessageBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.util.UserUtil;

import app.link.CardUrlBuilder;
import com.google.gson.Gson;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;

public class MessageModel {

    public void getNewsList(final CallBack<MessageBean> callBack) {
        HashMap<String, String> param = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/news/list"));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        // An empty map serialises to {}, so the POST carries an empty JSON object as its body.
        builder.addParamJson(new Gson().toJson(param));
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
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
                // The body is parsed straight into MessageBean rather than a generic envelope, so
                // code, msg and the list all come from one bean.
                MessageBean messageBean = new Gson().fromJson(responseString, MessageBean.class);
                // Here code is compared as a number, so 0 means success and the MessageBean
                // itself, not a data field, is delivered; any other value sends its msg to
                // onFilure.
                if (messageBean.getCode() == 0) {
                    callBack.onSuccess(messageBean);
                } else {
                    callBack.onFilure(messageBean.getMsg());
                }
            }
        });
    }
}

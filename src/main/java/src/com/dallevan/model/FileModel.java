package com.dallevan.model;

import com.dallevan.back.FileCallBack;
import com.dallevan.framework.util.JSON;
import com.dallevan.util.UserUtil;

import app.link.CardUrlBuilder;
import com.google.gson.Gson;
import e.q.a_2;
import e.q.c_2;
import e.q.f.e_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads go to app/oss/upload. On success the raw JSON body is handed back unparsed, so callers
 * read the result themselves.
 */
public class FileModel {
    //文件上传
    public void uploadFile(String filePath, String platformKey, final FileCallBack<String> callBack){
        // platformKey travels in the JSON body, not as a header or file part.
        Map<String, String> extParams = new HashMap<>();
        extParams.put("platformKey",platformKey);
        a_2.a_3 req = a_2.a();
        req.w(CardUrlBuilder.buildCardUrl("app/oss/upload"));
        req.q(new Gson().toJson(extParams));
        req.p("token", UserUtil.getInstance().getUser().getToken());
        // Here the progress and response listener is attached to the builder before u() builds the
        // request. uploadFiles instead supplies it when dispatching.
        req.t("files", filePath, new e_2() {
                    @Override
                    public void onProgressMain(int percent, long current, long total, boolean done) {
                        callBack.onProgress(percent,current,total,done);
                    }

                    @Override
                    public void onResponseMain(String url, a_2 r) {
                         // Both error paths pass the raw body as well, so onError may receive JSON
                         // or plain text.
                         if(r.r()){
                             String ret = r.o();
                             if(!JSON.isJsonCorrect(ret)){
                                 callBack.onError(r.o());
                             }else{
                                 callBack.onSuccess(ret);
                             }
                         }else{
                             callBack.onError(r.o());
                         }
                    }
                });
        a_2 req1 = req.u();

        // onBefore is called before dispatch, so it comes ahead of any progress or response call
        // made during dispatch.
        callBack.onBefore();
        c_2.m(this)
                .a(req1);
    }

    //文件批量上传
    public void uploadFiles(List<String> filePaths, String platformKey, final FileCallBack<String> callBack){
        Map<String, String> extParams = new HashMap<>();
        extParams.put("platformKey",platformKey);
        a_2.a_3 builder = a_2.a();
        builder.w(CardUrlBuilder.buildCardUrl("app/oss/upload"));
        builder.q(new Gson().toJson(extParams));
        builder.p("token", UserUtil.getInstance().getUser().getToken());
        // Every path is added under the same "files" key. An empty list adds no file parts, yet
        // the request is still sent.
        for (String entry : filePaths) {
            builder.s("files", entry);
        }
        a_2 req = builder.u();

        callBack.onBefore();
        c_2.m(this)
                .d(req, new e_2() {
                    @Override
                    public void onProgressMain(int percent, long current, long total, boolean done) {
                        callBack.onProgress(percent,current,total,done);
                    }

                    @Override
                    public void onResponseMain(String url, a_2 r) {
                        if(r.r()){
                            String ret = r.o();
                            if(!JSON.isJsonCorrect(ret)){
                                callBack.onError(r.o());
                            }else{
                                callBack.onSuccess(ret);
                            }
                        }else{
                            callBack.onError(r.o());
                        }
                    }
                });
    }
}

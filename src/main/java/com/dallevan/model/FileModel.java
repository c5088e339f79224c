/*
 * Sends local files to the "app/oss/upload" endpoint as a multipart upload, with the platform key
 * as a JSON parameter and the current user's token as a header. Both methods build an HttpInfo
 * request the same way, call onBefore on the caller's FileCallBack, then dispatch asynchronously
 * through the OkHttpUtil default instance obtained with this model. Progress values are forwarded
 * unchanged, and each response ends in exactly one onSuccess or onError call.
 */
package com.dallevan.model;

import com.dallevan.back.FileCallBack;
import com.dallevan.framework.util.JSON;
import com.dallevan.util.UserUtil;

import app.link.CardUrlBuilder;
import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.ProgressCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileModel {
    //文件上传
    public void uploadFile(String filePath, String platformKey, final FileCallBack<String> callBack){
        Map<String, String> extParams = new HashMap<>();
        // The key travels as a one-entry JSON object built by Gson, not as a form field.
        extParams.put("platformKey",platformKey);
        HttpInfo.Builder req = HttpInfo.Builder();
        req.setUrl(CardUrlBuilder.buildCardUrl("app/oss/upload"));
        req.addParamJson(new Gson().toJson(extParams));
        // A logged-in user is required, since a null result from getUser() would make getToken()
        // throw before any request is built.
        req.addHead("token", UserUtil.getInstance().getUser().getToken());
        // Here the progress and response listener is attached to the builder before build() builds the
        // request. uploadFiles instead supplies it when dispatching.
        req.addUploadFile("files", filePath, new ProgressCallback() {
                    @Override
                    public void onProgressMain(int percent, long current, long total, boolean done) {
                        callBack.onProgress(percent,current,total,done);
                    }

                    @Override
                    public void onResponseMain(String url, HttpInfo r) {
                         if(r.isSuccessful()){
                             String ret = r.getRetDetail();
                             // A successful HTTP result whose body fails JSON.isJsonCorrect is
                             // still reported through onError, with the raw body text as the
                             // message.
                             if(!JSON.isJsonCorrect(ret)){
                                 callBack.onError(r.getRetDetail());
                             }else{
                                 callBack.onSuccess(ret);
                             }
                         }else{
                             callBack.onError(r.getRetDetail());
                         }
                    }
                });
        HttpInfo req1 = req.build();

        // onBefore runs synchronously before dispatch, so the caller always sees it before any
        // progress or response callback.
        callBack.onBefore();
        OkHttpUtil.getDefault(this)
                .doUploadFileAsync(req1);
    }

    //文件批量上传
    public void uploadFiles(List<String> filePaths, String platformKey, final FileCallBack<String> callBack){
        Map<String, String> extParams = new HashMap<>();
        extParams.put("platformKey",platformKey);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/oss/upload"));
        builder.addParamJson(new Gson().toJson(extParams));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        // Every path is added under the same "files" field, so all of them go out as repeated
        // parts of one request, and an empty list adds no file parts.
        for (String entry : filePaths) {
            builder.addUploadFile("files", entry);
        }
        HttpInfo req = builder.build();

        callBack.onBefore();
        OkHttpUtil.getDefault(this)
                .doUploadFileAsync(req, new ProgressCallback() {
                    @Override
                    public void onProgressMain(int percent, long current, long total, boolean done) {
                        callBack.onProgress(percent,current,total,done);
                    }

                    @Override
                    public void onResponseMain(String url, HttpInfo r) {
                        // This result handling duplicates uploadFile's, so a change to one must be
                        // made in both.
                        if(r.isSuccessful()){
                            String ret = r.getRetDetail();
                            if(!JSON.isJsonCorrect(ret)){
                                callBack.onError(r.getRetDetail());
                            }else{
                                callBack.onSuccess(ret);
                            }
                        }else{
                            callBack.onError(r.getRetDetail());
                        }
                    }
                });
    }
}

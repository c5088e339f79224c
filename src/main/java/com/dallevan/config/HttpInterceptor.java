/*
 * Two shared okhttplib interceptors that post-process every HTTP result. ResultInterceptor parses
 * each successful body with Gson as a CommonResultBean. For codes "401" or "402" it posts a
 * TokenEvent with code -1 on the default EventBus, which AccountFragment.tokenEvent handles by
 * clearing the stored user. For any other code except "0" it replaces the response detail with the
 * server message. ExceptionInterceptor turns numeric failure codes into readable Chinese messages.
 * Both interceptors return the same HttpInfo object they receive, changed in place.
 */
package com.dallevan.config;

import com.google.gson.Gson;
import com.dallevan.bean.TokenEvent;
import com.dallevan.framework.bean.CommonResultBean;

import com.okhttplib.HttpInfo;
import com.okhttplib.interceptor.ExceptionInterceptor;
import com.okhttplib.interceptor.ResultInterceptor;

import org.greenrobot.eventbus.EventBus;

public class HttpInterceptor {

    // 返回报文 body 校验
    // 响应数据拦截器，用于过滤其返回数据是否正确
    public static ResultInterceptor ResultInterceptor = new ResultInterceptor() {
        @Override
        public HttpInfo intercept(HttpInfo rawResponse) throws Exception {
            if (rawResponse.isSuccessful()) {
                // The whole body is parsed, so a successful response whose body is not JSON makes
                // fromJson throw out of intercept.
                CommonResultBean bean =  new Gson().fromJson(rawResponse.getRetDetail(),CommonResultBean.class);
                // token 错误码时 发送 token 失效事件
                 if (bean.getCode().equals("401") || bean.getCode().equals("402")){
                     TokenEvent tokenEvent = new TokenEvent();
                     // -1 is the value AccountFragment.tokenEvent checks before it removes the
                     // local user.
                     tokenEvent.setCode(-1);
                     tokenEvent.setMessage(bean.getMsg());
                     EventBus.getDefault().post(tokenEvent);


                     return rawResponse;
                 } else if (!bean.getCode().equals("0")){
                     // After this, callers see only the server message text in place of the JSON
                     // body. Code "0" keeps the raw JSON.
                     rawResponse.setRetDetail(bean.getMsg());
                     return rawResponse;
                 }
                return rawResponse;
            }
            // Responses that were not successful pass through unchanged here.
            return rawResponse;
        }
    };


    public static ExceptionInterceptor ExceptionInterceptor = new ExceptionInterceptor() {
        @Override
        public HttpInfo intercept(HttpInfo rawResponse) throws Exception {
            // 按异常类型设置提示信息
            switch (rawResponse.getRetCode()) {
                // Each case overwrites retDetail with a fixed message and returns at once, so
                // earlier detail text is lost.
                case 2:
                    // 网络中断
                    rawResponse.setRetDetail("网络中断");
                    return rawResponse;
                case 7:
                    // 连接超时
                    rawResponse.setRetDetail("连接超时");
                    return rawResponse;
                case 8:
                    // 读写超时
                    rawResponse.setRetDetail("读写超时");
                    return rawResponse;
                // Cases 6, 3 and 5 append the network code in brackets. For example, a netCode of
                // 0 gives "请检查网络连接是否正常[0]".
                case 6:
                    rawResponse.setRetDetail("请检查网络连接是否正常[" + rawResponse.getNetCode() + "]");
                    return rawResponse;
                case 3:
                    rawResponse.setRetDetail("协议类型错误[" + rawResponse.getNetCode() + "]");
                    return rawResponse;
                case 5:
                    rawResponse.setRetDetail("网络地址错误[" + rawResponse.getNetCode() + "]");
                    return rawResponse;
                case 9:
                    // 连接中断
                    rawResponse.setRetDetail("连接中断");
                    return rawResponse;
                // Any code not listed keeps its existing retDetail.
                default:
                    break;
            }
            return rawResponse;
        }
    };

}

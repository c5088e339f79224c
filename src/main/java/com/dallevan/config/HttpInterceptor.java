package com.dallevan.config;

import com.google.gson.Gson;
import com.dallevan.bean.TokenEvent;
import com.dallevan.framework.bean.CommonResultBean;

import e.q.a_2;
import e.q.j.b_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Static response hooks. Both always return the same response object they receive and only change
 * its message.
 */
public class HttpInterceptor {

    // 返回报文 body 校验
    // 响应数据拦截器，用于过滤其返回数据是否正确
    public static b_2 ResultInterceptor = new b_2() {
        @Override
        public a_2 a(a_2 rawResponse) throws Exception {
            if (rawResponse.r()) {
                CommonResultBean bean =  new Gson().fromJson(rawResponse.o(),CommonResultBean.class);
                // token 错误码时 发送 token 失效事件
                 if (bean.getCode().equals("401") || bean.getCode().equals("402")){
                     TokenEvent tokenEvent = new TokenEvent();
                     // -1 is the value AccountFragment.tokenEvent checks before clearing the local
                     // user and showing the logged-out state.
                     tokenEvent.setCode(-1);
                     tokenEvent.setMessage(bean.getMsg());
                     EventBus.c().l(tokenEvent);


                     return rawResponse;
                 } else if (!bean.getCode().equals("0")){
                     rawResponse.u(bean.getMsg());
                     return rawResponse;
                 }
                return rawResponse;
            }
            return rawResponse;
        }
    };


    public static e.q.j.a_2 ExceptionInterceptor = new e.q.j.a_2() {
        @Override
        public a_2 a(a_2 rawResponse) throws Exception {
            // 按异常类型设置提示信息
            switch (rawResponse.n()) {
                case 2:
                    // 网络中断
                    rawResponse.u("网络中断");
                    return rawResponse;
                case 7:
                    // 连接超时
                    rawResponse.u("连接超时");
                    return rawResponse;
                case 8:
                    // 读写超时
                    rawResponse.u("读写超时");
                    return rawResponse;
                case 6:
                    rawResponse.u("请检查网络连接是否正常[" + rawResponse.f() + "]");
                    return rawResponse;
                case 3:
                    rawResponse.u("协议类型错误[" + rawResponse.f() + "]");
                    return rawResponse;
                case 5:
                    rawResponse.u("网络地址错误[" + rawResponse.f() + "]");
                    return rawResponse;
                case 9:
                    // 连接中断
                    rawResponse.u("连接中断");
                    return rawResponse;
                default:
                    break;
            }
            return rawResponse;
        }
    };

}

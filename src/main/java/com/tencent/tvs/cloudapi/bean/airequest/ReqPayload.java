package com.tencent.tvs.cloudapi.bean.airequest;

/**
 * 请求内容
 */
public class ReqPayload {
}

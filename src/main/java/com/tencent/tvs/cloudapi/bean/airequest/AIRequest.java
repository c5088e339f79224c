/*
 * Carries a request as two public fields, a ReqHeader and a ReqPayload.
 */
package com.tencent.tvs.cloudapi.bean.airequest;

/**
 * 基础请求，包含请求头和请求内容
 */
public class AIRequest {
    public ReqHeader header;
    public ReqPayload payload;

}

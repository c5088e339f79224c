package com.tencent.tvs.cloudapi.bean.tvsrequest.directives;

/**
 * 指令内容Payload
 */
public class TVSDirectivesPayload {
}

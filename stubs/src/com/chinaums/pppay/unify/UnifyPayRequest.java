// Stand-in for the ChinaUMS unified pay SDK (not available here): one pay request.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}

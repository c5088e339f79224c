package com.dallevan.bean;

/**
 * data.payReqVo of park/payOrder: the parking order (orderId, goodsName, smallareaNumber ...),
 * paid through CashierActivity as a PayBean.
 */
public class ParkPayOrderBean extends WebViewParams.PayBean {
}

package com.dallevan.bean;

/**
 * data.payReqVo of park/payOrder; no field is read.
 */
public class ParkPayOrderBean {
}

package com.dallevan.bean;

/**
 * 发票的Bean
 */

public class InvoiceBean {
}

/*
 * Callbacks for invoices: a result string and the list of InvoiceBean items.
 */
package com.dallevan.view;

import com.dallevan.bean.InvoiceBean;

import java.util.List;

public interface InvoiceView extends BaseMvpView{

    void showInvoiceResult(String value);
    void showInvoiceListResult(List<InvoiceBean> invoiceBeans);
}

/*
 * Routes three invoice requests from the InvoiceView to InvoiceModel. Each method returns early
 * without an attached view and captures the view in a final local. It then relays the model's raw
 * string result to showInvoiceResult, or the error text to showerr, and hides the indicator in
 * both cases. Here the loading indicator is mainly shown from the callback's onBefore hook, so it
 * appears when the model invokes that hook. getMyInvoiceList shows it both before the call and in
 * onBefore.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.model.InvoiceModel;
import com.dallevan.view.InvoiceView;

public class InvoicePresenter extends BaseMvpPresenter<InvoiceView> {
    public InvoiceModel invoiceModel;

    public InvoicePresenter(InvoiceModel invoiceModel) {
        this.invoiceModel = invoiceModel;
    }

    /**
     * No indicator is shown before the call; it depends entirely on onBefore being invoked.
     */
    public void getMyInvoicePath(String param) {
        if (!isAttachView())
            return;
        final InvoiceView invoiceView = getMvpView();
        invoiceModel.getMyInvoicePath(param, new CallBack<String>() {

            @Override
            public void onBefore() {
                invoiceView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                invoiceView.showerr(errMsg);
                invoiceView.hideLoding();
            }

            @Override
            public void onSuccess(String result) {
                // Both query methods and drawBill feed showInvoiceResult, so the view receives the
                // strings without being told which request produced them.
                invoiceView.showInvoiceResult(result);
                invoiceView.hideLoding();
            }
        });
    }

    public void getMyInvoiceList(String param) {
        if (!isAttachView())
            return;
        final InvoiceView invoiceView = getMvpView();
        invoiceView.showLoding("请稍候...");
        invoiceModel.getMyInvoiceListPath(param, new CallBack<String>() {

            @Override
            public void onBefore() {
                invoiceView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                invoiceView.showerr(errMsg);
                invoiceView.hideLoding();
            }

            @Override
            public void onSuccess(String result) {
                invoiceView.showInvoiceResult(result);
                invoiceView.hideLoding();
            }
        });
    }

    /**
     * billType is forwarded unchanged to the model as an int next to param; nothing here checks
     * its range.
     */
    public void drawBill(String param, int billType) {
        if (!isAttachView())
            return;
        final InvoiceView invoiceView = getMvpView();
        invoiceModel.drawBill(param, billType, new CallBack<String>() {

            @Override
            public void onBefore() {
                invoiceView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                invoiceView.showerr(errMsg);
                invoiceView.hideLoding();
            }

            @Override
            public void onSuccess(String result) {
                // Unlike the two query methods, the indicator is hidden before the result is
                // shown.
                invoiceView.hideLoding();
                invoiceView.showInvoiceResult(result);
            }
        });
    }
}

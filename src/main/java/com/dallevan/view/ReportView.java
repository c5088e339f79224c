/*
 * Callbacks for reporting: a result string and the list of ReasonBean choices.
 */
package com.dallevan.view;

import com.dallevan.bean.ReasonBean;

import java.util.List;

public interface ReportView extends BaseMvpView{

    void showReportResult(String result);
    void showReasonResult(List<ReasonBean> reasonBeans);
}

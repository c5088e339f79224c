/*
 * Callbacks for complaint rankings: the ComplaintBean list with a count, and a time string.
 */
package com.dallevan.view;

import com.dallevan.bean.ComplaintBean;

import java.util.List;

public interface ComplaintRankListView extends BaseMvpView{

    void showResult(List<ComplaintBean> complaintBeans, int count);
    void showTimeResult(String time);
}

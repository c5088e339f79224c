/*
 * Callback that hands a complaint list screen its ComplaintBean items.
 */
package com.dallevan.view;

import com.dallevan.bean.ComplaintBean;

import java.util.List;

public interface ComplaintListView extends BaseMvpView{

    void showResult(List<ComplaintBean> complaintBeans);
}

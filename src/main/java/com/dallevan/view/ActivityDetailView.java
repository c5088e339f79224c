/*
 * Callback that hands a screen one activity's details as an ActivityBean.
 */
package com.dallevan.view;

import com.dallevan.bean.ActivityBean;

public interface ActivityDetailView extends BaseMvpView{

    void showResult(ActivityBean itemBean);
}

/*
 * Callbacks that deliver today's activities, and a general activity list together with a message.
 */
package com.dallevan.view;

import com.dallevan.bean.ActivityBean;

import java.util.List;

public interface ActivityView extends BaseMvpView{

    void showTodayResult(List<ActivityBean> list);

    void showListResult(List<ActivityBean> list, String message);
}

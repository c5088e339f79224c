/*
 * Callbacks for a live detail screen: the LiveDetailBean, a toast message, a PageBean of LiveBean,
 * a plain LiveBean list, and a message after a score is submitted.
 */
package com.dallevan.view;

import com.dallevan.bean.LiveBean;
import com.dallevan.bean.LiveDetailBean;
import com.dallevan.bean.PageBean;

import java.util.List;

public interface LiveDetailView extends BaseMvpView{

    void showLiveInfoResult(LiveDetailBean liveInfo);

    void showToast(String message);

    void showPageListResult(PageBean<LiveBean> pageBean);

    void showLiveList(List<LiveBean> value);

    void showSubmitScoreResult(String message);
}

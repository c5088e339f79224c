/*
 * Screen contract for the guide point list: it receives the parsed list result.
 */
package com.dallevan.guide.mvp;

import com.dallevan.guide.bean.GuideListBean;
import com.dallevan.view.BaseMvpView;

public interface GuideListView  extends BaseMvpView {
    public void showResult(GuideListBean guideListBean);
}

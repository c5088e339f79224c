/*
 * Screen contract for one guide point: it receives the parsed detail on success.
 */
package com.dallevan.guide.mvp;

import com.dallevan.guide.bean.GuideDetailBean;
import com.dallevan.view.BaseMvpView;

public interface GuideDetailView extends BaseMvpView {
    public void showDetailResult(GuideDetailBean guideDetailBean);
}

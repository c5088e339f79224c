/*
 * Fetches marquee entries for a config key from MarqueeModel and passes the typed MarqueeBean
 * straight to the MarqueeView, so nothing is parsed here.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.MarqueeBean;
import com.dallevan.model.MarqueeModel;
import com.dallevan.view.MarqueeView;

/**
 * 跑马灯
 */
public class MarqueePresenter extends BaseMvpPresenter<MarqueeView<MarqueeBean>> {
    public MarqueeModel marqueeModel;

    public MarqueePresenter(MarqueeModel marqueeModel) {
        this.marqueeModel = marqueeModel;
    }

    public void getMarqueeConfigList(String configKey) {
        // With no view attached the call does nothing. Loading is shown before the request, and
        // both success and failure hide it again.
        if (!isAttachView()) return;
        final MarqueeView<MarqueeBean> marqueeView = getMvpView();
        marqueeView.showLoding("请稍候...");
        marqueeModel.getMarqueeConfigList(configKey, new CallBack<MarqueeBean>() {
            @Override
            public void onSuccess(MarqueeBean jsonString) {
                marqueeView.hideLoding();
                marqueeView.showMarqueeResult(jsonString);
            }

            @Override
            public void onFilure(String msg) {
                marqueeView.hideLoding();
                marqueeView.showerr(msg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }
}

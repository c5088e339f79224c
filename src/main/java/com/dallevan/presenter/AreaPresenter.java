/*
 * Requests one page of scenic areas through AreaModel and passes the whole paged result bean, not
 * just its data list, to AreaView.
 */
package com.dallevan.presenter;

import com.dallevan.back.ListCallBack;
import com.dallevan.bean.AreaBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.AreaModel;
import com.dallevan.view.AreaView;

public class AreaPresenter extends BaseMvpPresenter<AreaView> {
    public AreaModel areaModel;

    public AreaPresenter(AreaModel areaModel) {
        this.areaModel = areaModel;
    }

    /**
     * currentPage and pageNum are forwarded to the model unchanged. No range check is done here,
     * so any paging rules belong to the model or the server.
     */
    public void getSceniceList(int currentPage, int pageNum) {
        if (!isAttachView()) {
            return;
        }
        final AreaView areaView = getMvpView();
        areaView.showLoding("请稍候...");
        areaModel.getSceniceList(currentPage, pageNum, new ListCallBack<AreaBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(CommonResultListBean<AreaBean> bean) {
                // The entire CommonResultListBean goes to the view, so the paging details carried
                // with the list stay available there.
                areaView.showResult(bean);
                areaView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                areaView.showerr(msg);
                areaView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }
}

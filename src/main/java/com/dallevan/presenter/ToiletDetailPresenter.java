/*
 * Loads the status and the location detail of one toilet area for a ToiletStatusView. Both methods
 * return when no view is attached. Otherwise they call ToiletModel with the area uuid and show
 * loading in onBefore. On success they wrap the single NearToiletBean in a new one-element list,
 * because the view methods take a list. Status goes to showStatusResult and detail goes to
 * showResult, errors go to showerr, and loading is hidden in every outcome.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.NearToiletBean;
import com.dallevan.model.ToiletModel;
import com.dallevan.view.ToiletStatusView;

import java.util.ArrayList;
import java.util.List;

public class ToiletDetailPresenter extends BaseMvpPresenter<ToiletStatusView> {

    public ToiletModel toiletModel;

    public ToiletDetailPresenter(ToiletModel toiletModel) {
        this.toiletModel = toiletModel;
    }


    /**
     * 获取厕所状态
     * @param areaUuid
     */
    public void getAreaToiletStatus(String areaUuid) {
        if (!isAttachView()) {
            return;
        }
        final ToiletStatusView toiletStatusView = getMvpView();
        // The area uuid is forwarded unchanged, and no check for empty or null is made here.
        toiletModel.getAreaToiletStatus(areaUuid, new CallBack<NearToiletBean>() {
            @Override
            public void onBefore() {
                toiletStatusView.showLoding("");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(NearToiletBean bean) {
                // The raw List accepts the bean without a type check, so the view gets exactly one
                // element, the bean as received, even if it is null.
                List areaToiletStatusList = new ArrayList<>();
                areaToiletStatusList.add(bean);
                toiletStatusView.showStatusResult(areaToiletStatusList);
                toiletStatusView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                toiletStatusView.showerr(msg);
                toiletStatusView.hideLoding();
            }
        });
    }

    /**
     * 获取位置详情
     * @param areaUuid
     */
    public void getAreaToiletDetail(String areaUuid) {
        if (!isAttachView()) {
            return;
        }
        final ToiletStatusView toiletStatusView = getMvpView();
        toiletModel.getAreaToiletDetail(areaUuid, new CallBack<NearToiletBean>() {
            @Override
            public void onBefore() {
                toiletStatusView.showLoding("");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(NearToiletBean result) {

                List areaToiletStatusList = new ArrayList<>();
                areaToiletStatusList.add(result);

                // Same one-element wrapping as the status call, but the list is sent to showResult
                // rather than showStatusResult.
                toiletStatusView.showResult(areaToiletStatusList);
                toiletStatusView.hideLoding();
            }

            @Override
            public void onFilure(String err) {
                toiletStatusView.showerr(err);
                toiletStatusView.hideLoding();
            }
        });
    }


}

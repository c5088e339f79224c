/*
 * Loads home-page recommendations and per-place recommendations for a RecommendView. Every public
 * method follows one pattern: return early when no view is attached, capture the view, and call
 * the matching RecommendModel method with the caller's arguments unchanged. Each then shows a
 * loading message in onBefore and, on completion, gives the result or error text to the view and
 * hides loading. The list requests deliver a RecommendBean and the hotel, food and shop requests
 * deliver a DetailBean, all through the one showResult method, so the view has to tell them apart
 * by type.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.DetailBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.model.RecommendModel;
import com.dallevan.view.RecommendView;

public class RecommendPresenter extends BaseMvpPresenter<RecommendView> {
    /**
     * Set only by the constructor and used by every request method.
     */
    public RecommendModel recommendModel;

    public RecommendPresenter(RecommendModel recommendModel) {
        this.recommendModel = recommendModel;
    }

    /**
     * 获取首页推荐列表
     * @param recommendType
     * @param classId
     * @param page
     * @param limit
     * @param targetType
     */
    public void getRecommendList(String recommendType, String classId, String page, String limit, String targetType) {
        // With no attached view the call does nothing and sends no request, and the caller gets no
        // error.
        if (!isAttachView()) {
            return;
        }
        // The callbacks use this captured reference and do not check attachment again when they
        // run.
        final RecommendView recommendView = getMvpView();
        // All five filters are strings forwarded in the order given. None is parsed or checked, so
        // empty or null values go to the model as they are.
        recommendModel.getRecommendList(recommendType, classId, page, limit, targetType, new CallBack<RecommendBean>() {
            @Override
            public void onBefore() {
                recommendView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(RecommendBean result) {
                // Here the result is shown before loading is hidden, while the hotel, food and
                // shop methods hide loading first and then show the result.
                recommendView.showResult(result);
                recommendView.hideLoding();
            }

            @Override
            public void onFilure(String err) {
                // The error text is shown before loading is hidden. onAfter is empty, so this
                // cleanup happens only in the success and failure branches.
                recommendView.showerr(err);
                recommendView.hideLoding();
            }
        });
    }


    /**
     * 获取住宿推荐
     * @param uuid
     */
    public void getRecommendHotelInfo(String uuid) {
        if (!isAttachView()) {
            return;
        }
        // The uuid is passed through as given, so an empty or null value goes straight to the
        // model.
        final RecommendView recommendView = getMvpView();
        recommendModel.getRecommendHotelInfo(uuid, new CallBack<DetailBean>() {
            @Override
            public void onBefore() {
                recommendView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(DetailBean result) {
                recommendView.hideLoding();
                recommendView.showResult(result);
            }

            @Override
            public void onFilure(String err) {
                recommendView.showerr(err);
                recommendView.hideLoding();
            }
        });
    }

    /**
     * 获取美食推荐
     * @param uuid
     */
    public void getRecommendFoodInfo(String uuid) {
        if (!isAttachView()) {
            return;
        }
        final RecommendView recommendView = getMvpView();
        // Same flow as getRecommendHotelInfo except for the model call, and the result arrives as
        // the same DetailBean type.
        recommendModel.getRecommendFoodInfo(uuid, new CallBack<DetailBean>() {
            @Override
            public void onBefore() {
                recommendView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(DetailBean result) {
                recommendView.hideLoding();
                recommendView.showResult(result);
            }

            @Override
            public void onFilure(String err) {
                recommendView.showerr(err);
                recommendView.hideLoding();
            }
        });
    }

    /**
     * 获取购物推荐
     * @param uuid
     */
    public void getRecommendShopInfo(String uuid) {
        if (!isAttachView()) {
            return;
        }
        final RecommendView recommendView = getMvpView();
        recommendModel.getRecommendShopInfo(uuid, new CallBack<DetailBean>() {
            @Override
            public void onBefore() {
                recommendView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(DetailBean result) {
                recommendView.hideLoding();
                recommendView.showResult(result);
            }

            @Override
            public void onFilure(String err) {
                recommendView.showerr(err);
                recommendView.hideLoding();
            }
        });
    }




    /**
     * 获取推荐地点列表
     * @param resType
     * @param tagId
     * @param page
     * @param limit
     * @param lng
     * @param lat
     * @param isTop
     */
    public void getPerRecommendList(String resType, String tagId, String page, String limit, String lng, String lat, String isTop) {
        if (!isAttachView()) {
            return;
        }
        final RecommendView recommendView = getMvpView();
        // The argument order differs from getRecommendList: the resource type and tag come first,
        // then paging, then coordinates. They are forwarded to the model in this same order.
        recommendModel.getPerRecommendList(resType, tagId, page, limit, lng, lat, isTop, new CallBack<RecommendBean>() {
            @Override
            public void onBefore() {
                recommendView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(RecommendBean result) {
                // The RecommendBean goes to the same showResult as getRecommendList, so the view
                // cannot tell by type which list request produced it.
                recommendView.hideLoding();
                recommendView.showResult(result);
            }

            @Override
            public void onFilure(String err) {
                recommendView.showerr(err);
                recommendView.hideLoding();
            }
        });
    }
}

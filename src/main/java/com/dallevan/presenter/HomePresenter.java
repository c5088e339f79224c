/*
 * Drives the home screen by relaying HomeModel requests to the attached HomeView. Each request
 * method returns early when isAttachView() is false. Otherwise it shows the loading indicator
 * itself, then calls the model with an anonymous callback whose onBefore and onAfter hooks are
 * empty. The callback hides the indicator and either passes the error text to showerr or hands the
 * result to a view method chosen per request. The view is read once into a final local before the
 * asynchronous call, so later callbacks use that captured reference. getRecordsBean is a separate
 * synchronous helper that turns a JSON string into recommendation records without touching the
 * view.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ActivityBean;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.HomeTopBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.HomeModel;
import com.dallevan.view.HomeView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BaseMvpPresenter<HomeView> {
    /**
     * Set only by the constructor and never null-checked, so a null model fails with a
     * NullPointerException at the first request rather than at construction.
     */
    public HomeModel homeModel;

    public HomePresenter(HomeModel homeModel) {
        this.homeModel = homeModel;
    }

    /**
     * 首页
     */
    public void getHomeResource(final String tagId, final String tagValue, String tagType) {
        if (!isAttachView()) {
            return;
        }
        final HomeView homeView = getMvpView();
        homeView.showLoding("请稍候...");
        // tagId is final because the success callback hands it back to showHomeResult. The view
        // thus gets the tag the request was made with, next to the unparsed string result. tagType
        // is used only by the model, so it is not captured.
        homeModel.getHomeResource(tagId, tagValue, tagType, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                homeView.showerr(errMsg);
                homeView.hideLoding();
            }

            @Override
            public void onSuccess(String result) {
                homeView.hideLoding();
                homeView.showHomeResult(result, tagId);
            }
        });
    }

    public void getHomeTop() {
        if (!isAttachView()) {
            return;
        }
        final HomeView homeView = getMvpView();
        homeView.showLoding("请稍候...");
        homeModel.getHomeTop(new CallBack<HomeTopBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                homeView.showerr(errMsg);
                homeView.hideLoding();
            }

            @Override
            public void onSuccess(HomeTopBean homeTopBean) {
                homeView.showHomeTopResult(homeTopBean);
                homeView.hideLoding();
            }
        });
    }

    /**
     * tagIds is read inside the callback without being declared final; this compiles only because
     * the parameter is never reassigned (effectively final).
     */
    public void getTagsList(String tagIds) {
        if (!isAttachView()) {
            return;
        }
        final HomeView homeView = getMvpView();
        homeView.showLoding("请稍候...");
        homeModel.getTagsList(tagIds, new ListCallBack<ArticleClassBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                homeView.hideLoding();
                homeView.showerr(errMsg);
            }

            @Override
            public void onSuccess(CommonResultListBean<ArticleClassBean> result) {
                homeView.hideLoding();
                // showClassResult takes an int key, so the tag id string is converted here on
                // success, after the request, not before it.
                homeView.showClassResult(result, TypeConvertUtil.stringToInt(tagIds));
            }
        });
    }

    /**
     * Same flow as getTagsList but against a different model call; both end in showClassResult, so
     * the view tells them apart only by the converted tag id it receives.
     */
    public void getHomeTagsList(String tagId) {
        if (!isAttachView()) {
            return;
        }
        final HomeView homeView = getMvpView();
        homeView.showLoding("请稍候...");
        homeModel.getHomeTagsList(tagId, new ListCallBack<ArticleClassBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                homeView.hideLoding();
                homeView.showerr(errMsg);
            }

            @Override
            public void onSuccess(CommonResultListBean<ArticleClassBean> result) {
                homeView.hideLoding();
                homeView.showClassResult(result, TypeConvertUtil.stringToInt(tagId));
            }
        });
    }

    public void getActivityList() {
        if (!isAttachView()) {
            return;
        }
        final HomeView homeView = getMvpView();
        homeView.showLoding("请稍候...");
        homeModel.getActivityList(new ListCallBack<ActivityBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                homeView.hideLoding();
                homeView.showerr(errMsg);
            }

            @Override
            public void onSuccess(CommonResultListBean<ActivityBean> result) {
                homeView.hideLoding();
                // Only the data payload of the list wrapper reaches the view; the wrapper itself
                // is dropped.
                homeView.showActivityListResult(result.getData());
            }
        });
    }

    /**
     * Parses synchronously with a fresh Gson per call. A response code of 0 returns the nested
     * records list; any other code returns a new empty ArrayList, so for example a body with code
     * 1 yields an empty list instead of its records.
     */
    public List<RecommendBean.DataBean.RecordsBean> getRecordsBean(String data) {
        Gson gson = new Gson();
        RecommendBean recommendBean = gson.fromJson(data, RecommendBean.class);
        if (recommendBean.getCode() == 0) {
            return recommendBean.getData().getRecords();
        } else {
            return new ArrayList<>();
        }
    }
}

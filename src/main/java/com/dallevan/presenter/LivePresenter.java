/*
 * Loads live-stream lists for LiveView from LiveModel: current lives, themes, filtered lives,
 * lives ordered by likes, playback and paged playback. showLives, by contrast, pushes a list the
 * caller already holds straight to the view without any request. Each request returns early when
 * no view is attached. Otherwise it forwards either the unwrapped list or the error text and hides
 * the loading indicator. getLiveList and getLiveListNew show the indicator from onBefore; the
 * others show it before calling the model. Several view methods are shared: showResult receives
 * current and playback lists, and showLikeResult receives filtered and like-ordered lists.
 */
package com.dallevan.presenter;

import com.dallevan.back.ListCallBack;
import com.dallevan.back.ListPageCallBack;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.LiveBean;
import com.dallevan.bean.PageBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.bean.CommonResultPageListBean;
import com.dallevan.model.LiveModel;
import com.dallevan.view.LiveView;

import java.util.List;

public class LivePresenter extends BaseMvpPresenter<LiveView> {
    /**
     * Injected through the constructor and used by every request method; showLives never touches
     * it.
     */
    public LiveModel liveModel;

    public LivePresenter(LiveModel liveModel) {
        this.liveModel = liveModel;
    }

    public void getLiveList() {
        if (!isAttachView()) {
            return;
        }
        final LiveView liveView = getMvpView();
        liveModel.getLiveList(new ListCallBack<LiveBean>() {
            @Override
            public void onBefore() {
                // No indicator is shown before the call here, so it depends on the model invoking
                // onBefore.
                liveView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                liveView.showerr(errMsg);
                liveView.hideLoding();
            }

            @Override
            public void onSuccess(CommonResultListBean<LiveBean> result) {
                // This method reads getData() while getPlayBackList reads getResult() for the same
                // showResult, so the two fill the view from different fields of the wrapper.
                liveView.showResult(result.getData());
                liveView.hideLoding();
            }
        });
    }

    public void getLiveTheme() {
        if (!isAttachView()) {
            return;
        }
        final LiveView liveView = getMvpView();
        liveView.showLoding("请稍候...");
        liveModel.getLiveTheme(new ListCallBack<ArticleClassBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                liveView.showerr(errMsg);
                liveView.hideLoding();
            }

            @Override
            public void onSuccess(CommonResultListBean<ArticleClassBean> result) {
                // Themes arrive as ArticleClassBean items and go to their own view method,
                // separate from the live lists.
                liveView.showLiveTheme(result.getData());
                liveView.hideLoding();
            }
        });
    }

    public void getLiveListNew(String type, String isSelection) {
        if (!isAttachView()) {
            return;
        }
        final LiveView liveView = getMvpView();
        // type and isSelection are passed through as strings without any checking here.
        liveModel.getLiveListNew(type, isSelection, new ListCallBack<LiveBean>() {
            // Like getLiveList, this relies on onBefore for the indicator rather than showing it
            // before the call.
            @Override
            public void onBefore() {
                liveView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                liveView.showerr(errMsg);
                liveView.hideLoding();
            }

            @Override
            public void onSuccess(CommonResultListBean<LiveBean> result) {
                // The filtered list shares showLikeResult with getLiveListOrderByLike, so the view
                // cannot tell from the call which request produced it.
                liveView.showLikeResult(result.getResult());
                liveView.hideLoding();
            }
        });
    }

    /**
     * 直播排序（根据热度）
     */
    public void getLiveListOrderByLike(){
        if (!isAttachView()) {
            return;
        }
        final LiveView liveView = getMvpView();
        liveView.showLoding("请稍候...");
        liveModel.getLiveListOrderByLike(new ListCallBack<LiveBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                liveView.showerr(errMsg);
                liveView.hideLoding();
            }

            @Override
            public void onSuccess(CommonResultListBean<LiveBean> result) {
                // The model call takes no arguments, so the like-based ordering comes entirely
                // from the model.
                liveView.showLikeResult(result.getResult());
                liveView.hideLoding();
            }
        });
    }

    /**
     * 回放
     */
    public void getPlayBackList() {
        if (!isAttachView()) {
            return;
        }
        final LiveView liveView = getMvpView();
        liveView.showLoding("请稍候...");
        liveModel.getPlayBackList(new ListCallBack<LiveBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                liveView.showerr(errMsg);
                liveView.hideLoding();
            }

            @Override
            public void onSuccess(CommonResultListBean<LiveBean> result) {
                // Playback lists reuse showResult, the method getLiveList feeds.
                liveView.showResult(result.getResult());
                liveView.hideLoding();
            }
        });
    }

    /**
     * 回放分页
     */
    public void getPlayBackPageList(String page, String limit) {
        if (!isAttachView()) {
            return;
        }
        final LiveView liveView = getMvpView();
        liveView.showLoding("请稍候...");
        // page and limit are passed as strings without parsing. This mirrors the paged playback
        // call in the detail presenter but delivers the page object to LiveView.
        liveModel.getPlayBackPageList(page, limit, new ListPageCallBack<PageBean<LiveBean>>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String errMsg) {
                liveView.showerr(errMsg);
                liveView.hideLoding();
            }

            @Override
            public void onSuccess(CommonResultPageListBean<PageBean<LiveBean>> result) {
                liveView.showPageListResult(result.getPage());
                liveView.hideLoding();
            }
        });
    }

    /**
     * Synchronous and request-free: no model call and no loading indicator. The given list is
     * handed to showThemeResult only while a view is attached, and is otherwise dropped silently.
     */
    public void showLives(List<LiveBean> liveData) {
        if (!isAttachView()) {
            return;
        }
        final LiveView liveView = getMvpView();
        liveView.showThemeResult(liveData);
    }
}

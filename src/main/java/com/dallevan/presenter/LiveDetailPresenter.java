/*
 * Serves the live detail screen through LiveModel: a live's info, a topic's live list, playback
 * info and paged playback. It also handles praise and scoring. Praise is a two-step chain.
 * isCommentsPraise first reads the current praise state through a newly created ArticleModel. On
 * success it hides its indicator and calls the private sendLivePraise, which shows a new
 * indicator, submits through LiveModel and reports the state read earlier only when the model
 * answers "0". Each request returns early without an attached view and sends failures to showerr
 * before hiding the indicator.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.back.ListPageCallBack;
import com.dallevan.bean.IsPraiseBean;
import com.dallevan.bean.LiveBean;
import com.dallevan.bean.LiveDetailBean;
import com.dallevan.bean.PageBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.bean.CommonResultPageListBean;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.LiveModel;
import com.dallevan.view.LiveDetailView;

public class LiveDetailPresenter extends BaseMvpPresenter<LiveDetailView> {
    /**
     * Injected through the constructor and shared by every request method except the praise-state
     * query, which uses its own ArticleModel.
     */
    public LiveModel liveModel;

    public LiveDetailPresenter(LiveModel liveModel) {
        this.liveModel = liveModel;
    }

    public void getLiveInfo(String liveId) {
        if (!isAttachView()) {
            return;
        }
        final LiveDetailView liveView = getMvpView();
        liveView.showLoding("请稍候...");
        liveModel.getLiveInfo(liveId, new CallBack<LiveDetailBean>() {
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
            public void onSuccess(LiveDetailBean result) {
                // getLiveInfo and getLivePlayBackInfo both deliver a LiveDetailBean to
                // showLiveInfoResult, so live and playback detail reach the view through the same
                // method.
                liveView.showLiveInfoResult(result);
                liveView.hideLoding();
            }
        });
    }

    public void getLiveListById(String topicId) {
        if (!isAttachView()) {
            return;
        }
        final LiveDetailView liveView = getMvpView();
        liveView.showLoding("请稍候...");
        liveModel.getLiveListById(topicId, new ListCallBack<LiveBean>() {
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
                // The list comes from the wrapper's getResult(), not getData().
                liveView.showLiveList(result.getResult());
                liveView.hideLoding();
            }
        });
    }

    public void getLivePlayBackInfo(String videoId) {
        if (!isAttachView()) {
            return;
        }
        final LiveDetailView liveView = getMvpView();
        liveView.showLoding("请稍候...");
        liveModel.getLivePlayBackInfo(videoId, new CallBack<LiveDetailBean>() {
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
            public void onSuccess(LiveDetailBean result) {
                liveView.showLiveInfoResult(result);
                liveView.hideLoding();
            }
        });
    }

    /**
     * page and limit stay strings and are not parsed or checked here. On success only the page
     * object from the wrapper is handed to the view.
     */
    public void getPlayBackPageList(String page, String limit) {
        if (!isAttachView()) {
            return;
        }
        final LiveDetailView liveView = getMvpView();
        liveView.showLoding("请稍候...");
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

    public void isCommentsPraise(final String targetId, final String type) {
        if (!isAttachView()) {
            return;
        }
        final LiveDetailView liveView = getMvpView();
        // A new ArticleModel is built on each call instead of being injected like liveModel, so
        // this query cannot be swapped through the constructor.
        ArticleModel articleModel = new ArticleModel();
        articleModel.isCommentsPraise(targetId, type, new CallBack<IsPraiseBean>() {
            @Override
            public void onBefore() {
                // This indicator is shown only from onBefore, so it appears when the model invokes
                // that hook.
                liveView.showLoding("查询状态中...");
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
            public void onSuccess(IsPraiseBean result) {
                // Whatever type getIsPraised returns is turned into its string form by
                // String.valueOf. That string travels unchanged into sendLivePraise.
                String isPraise = String.valueOf(result.getData().getIsPraised());
                liveView.hideLoding();
                // The submission starts only after the state query succeeds, and it carries the
                // state read before submitting; a failed query stops the chain at showerr.
                sendLivePraise(targetId, type, isPraise);
            }
        });
    }

    /**
     * Reached only from isCommentsPraise's success callback. It checks isAttachView again because
     * the view may have detached while the first request ran. isPraise is final since the second
     * callback reads it.
     */
    private void sendLivePraise(String targetId, String type, final String isPraise) {
        if (!isAttachView()) {
            return;
        }
        final LiveDetailView liveView = getMvpView();
        liveView.showLoding("提交中...");
        liveModel.sendLivePraise(targetId, type, new CallBack<String>() {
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
            public void onSuccess(String result) {
                // Comparing the constant first makes a null result simply not match. Any answer
                // other than "0" hides the indicator without telling the view anything.
                if ("0".equals(result)) {
                    liveView.showSubmitScoreResult(isPraise);
                }
                liveView.hideLoding();
            }
        });
    }

    /**
     * score is forwarded as an int without any range check here.
     */
    public void submitLiveScore(String liveId, int score) {
        if (!isAttachView()) {
            return;
        }
        final LiveDetailView liveView = getMvpView();
        liveView.showLoding("请稍候...");
        liveModel.submitLiveScore(liveId, score, new CallBack<String>() {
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
            public void onSuccess(String result) {
                // Only a "0" result triggers the toast, but showSubmitScoreResult receives any
                // result string. That is the same view method sendLivePraise uses for the praise
                // state.
                if ("0".equals(result)) {
                    liveView.showToast("提交成功！");
                }
                liveView.showSubmitScoreResult(result);
                liveView.hideLoding();
            }
        });
    }


}

/*
 * Sends comments and likes and loads comment lists, passing each CommentModel result to the
 * attached CommentView. Every public method first checks that a view is attached and returns
 * silently if not. It then shows a loading indicator and calls the model with an anonymous
 * callback. On either outcome the callback passes the data or error text to the view and then
 * hides the indicator. The view is stored in a local before the call, so the callbacks report to
 * that same instance when they run.
 */
package com.dallevan.presenter;

import android.text.TextUtils;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.CommentBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.CommentModel;
import com.dallevan.view.CommentView;

/**
 * 评论presenter
 */

public class CommentPresenter extends BaseMvpPresenter<CommentView> {
    /**
     * Set once by the constructor; every request in this class goes through this model.
     */
    public CommentModel commentModel;

    public CommentPresenter(CommentModel commentModel) {
        this.commentModel = commentModel;
    }

    /**
     * 发表评论
     */
    public void sendCommentDiscuss(String fbType, String targetId, String content) {
        if (!isAttachView()) {
            return;
        }
        CommentView commentView = getMvpView();
        // TextUtils.isEmpty is true for both null and "", so either is rejected before the loading
        // indicator appears. fbType and targetId are passed on unchecked.
        if (TextUtils.isEmpty(content)) {
            commentView.showerr("评论内容不能为空！");
            return;
        }
        // The check above returns before this line, so a rejected empty comment never shows the
        // loading indicator and never has to hide it.
        commentView.showLoding("");
        // Comment type, target and text are sent to the model unchanged, and on success the view
        // receives the raw reply string.
        commentModel.sendCommentDiscuss(fbType, targetId, content, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                // Each callback hides the indicator after notifying the view, so a request that
                // reaches neither onFilure nor onSuccess leaves the indicator showing.
                commentView.showerr(msg);
                commentView.hideLoding();
            }

            @Override
            public void onSuccess(String result) {
                commentView.showCommentDiscuss(result);
                commentView.hideLoding();
            }
        });
    }


    /**
     * 获取厕所评论列表
     */
    public void getToiletCommentList(String toiletId) {
        if (!isAttachView()) {
            return;
        }
        CommentView commentView = getMvpView();
        commentView.showLoding("");
        // The whole CommonResultListBean reaches the view, not just its data list, through the
        // same view method that getCommentList uses.
        commentModel.getToiletCommentList(toiletId, new ListCallBack<CommentBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                commentView.showerr(msg);
                commentView.hideLoding();
            }

            @Override
            public void onSuccess(CommonResultListBean<CommentBean> bean) {
                commentView.showCommentResult(bean);
                commentView.hideLoding();
            }
        });
    }

    /**
     * 评论点赞
     */
    public void sendCommentPraise(String id, String type) {
        if (!isAttachView()) {
            return;
        }
        CommentView commentView = getMvpView();
        commentView.showLoding("");
        // Neither id nor type is checked here; both go to the model exactly as given.
        commentModel.sendCommentPraise(id, type, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                commentView.showerr(msg);
                commentView.hideLoding();
            }

            @Override
            public void onSuccess(String result) {
                commentView.showCommentPraise(result);
                commentView.hideLoding();
            }
        });

    }

    /**
     * 获取评论列表
     */
    public void getCommentList(String fbType, String targetId) {
        if (!isAttachView()) {
            return;
        }
        final CommentView commentView = getMvpView();
        // This is the only method in the class that gives the loading indicator a text; the other
        // three pass an empty message.
        commentView.showLoding("加载中...");
        commentModel.getCommentList(fbType, targetId, new ListCallBack<CommentBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                commentView.showerr(msg);
                commentView.hideLoding();
            }

            @Override
            public void onSuccess(CommonResultListBean<CommentBean> bean) {
                commentView.showCommentResult(bean);
                commentView.hideLoding();
            }
        });

    }
}

/*
 * Callbacks for comments: a CommonResultListBean of T, plus message strings after a discuss and
 * after a praise.
 */
package com.dallevan.view;

import com.dallevan.framework.bean.CommonResultListBean;

public interface CommentView<T> extends BaseMvpView {

    void showCommentResult(CommonResultListBean<T> resultListBean);

    void showCommentDiscuss(String message);

    void showCommentPraise(String message);
}

/*
 * Callbacks for toilet screens: a result list bean of T and a comment result string.
 */
package com.dallevan.view;

import com.dallevan.framework.bean.CommonResultListBean;

public interface ToiletView<T> extends BaseMvpView {

    void showResult(CommonResultListBean<T> resultListBean);
    void showCommentResult(String result);
}

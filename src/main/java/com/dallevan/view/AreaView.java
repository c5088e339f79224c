/*
 * Callback that hands an area screen a CommonResultListBean of T items.
 */
package com.dallevan.view;

import com.dallevan.framework.bean.CommonResultListBean;

public interface AreaView<T> extends BaseMvpView {

    void showResult(CommonResultListBean<T> resultListBean);
}

/*
 * Callback that hands a parking lot screen a CommonResultListBean of T.
 */
package com.dallevan.view;

import com.dallevan.framework.bean.CommonResultListBean;

public interface ParkLotView<T> extends BaseMvpView {

    void showResult(CommonResultListBean<T> resultListBean);
}

/*
 * Like ListCallBack, except that onSuccess receives a CommonResultPageListBean instead of a
 * CommonResultListBean.
 */
package com.dallevan.back;

import com.dallevan.framework.bean.CommonResultPageListBean;

/**
 * 分页列表请求回调
 */
public interface ListPageCallBack<T> {
    void onBefore();

    void onAfter();

    void onSuccess(CommonResultPageListBean<T> result);

    void onFilure(String msg);
}

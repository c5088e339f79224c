/*
 * Like CallBack, except that onSuccess gets the whole CommonResultListBean wrapper rather than one
 * unwrapped item.
 */
package com.dallevan.back;

import com.dallevan.framework.bean.CommonResultListBean;

/**
 * 列表请求回调，成功时给出整个列表结果
 */
public interface ListCallBack<T> {
    void onBefore();

    void onAfter();

    void onSuccess(CommonResultListBean<T> result);

    void onFilure(String msg);
}

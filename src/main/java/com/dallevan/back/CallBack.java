package com.dallevan.back;

/**
 * Model 请求回调：onBefore 在请求发出前，onSuccess/onFilure 为结果，onAfter 在结束后
 */
public interface CallBack<T> {
    void onBefore();

    void onAfter();

    void onSuccess(T result);

    void onFilure(String msg);
}

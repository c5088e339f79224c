/*
 * Holds one view reference from attachView until detachView; after detachView, getMvpView returns
 * null, isAttachView returns false and checkViewAttach throws.
 */
package com.dallevan.presenter;

/**
 * MVP 中 Presenter 的基类：界面创建时 attachView，销毁时 detachView；请求前用 isAttachView 判断界面是否还在
 */
public abstract class BaseMvpPresenter<V> {

    public V mMvpView;

    public void attachView(V view) {
        mMvpView = view;
    }

    public void detachView() {
        mMvpView = null;
    }

    public boolean isAttachView() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    /** 没有 attachView 就发请求时抛出异常 */
    public void checkViewAttach() {
        if (!isAttachView()) {
            throw new IllegalStateException("请求数据前请先调用 attachView(view) 与界面建立连接");
        }
    }
}

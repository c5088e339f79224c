/*
 * Generic user callbacks: data of T with a what code, and a toast message with a type.
 */
package com.dallevan.view;

public interface UserView<T> extends BaseMvpView{

    void showResult(T data, int what);

    void showToast(String message, int type);
}

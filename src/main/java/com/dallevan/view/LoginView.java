/*
 * Login callbacks: a toast message and two showResult overloads, each taking a what code.
 */
package com.dallevan.view;

public interface LoginView extends BaseMvpView{

    void showToast(String message);

    void showResult(String msg, int what);

    void showResult(String mob, int random, int what);
}

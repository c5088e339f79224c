/*
 * Single callback that hands a screen one result message string.
 */
package com.dallevan.view;

public interface CommonView extends BaseMvpView{

    void showResult(String msg);
}

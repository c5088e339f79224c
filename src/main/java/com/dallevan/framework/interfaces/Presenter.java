/*
 * The three setup hooks; the base screens here expect initView to run before initData and
 * initEvent.
 */
package com.dallevan.framework.interfaces;

/**
 * 界面的三步初始化：找控件、取数据、设监听
 */
public interface Presenter {
    void initView();

    void initData();

    void initEvent();
}

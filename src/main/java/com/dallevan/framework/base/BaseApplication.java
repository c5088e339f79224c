/*
 * Application base that calls DataKeeper.init once when the process starts, before any activity is
 * created.
 */
package com.dallevan.framework.base;

import android.app.Application;

import com.dallevan.framework.util.DataKeeper;

/**
 * 框架的 Application 基类，启动时准备本地文件目录
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DataKeeper.init(this);
    }
}

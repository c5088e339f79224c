/*
 * Builds its executor on the first execute and again after a shutdown; the volatile field, checked
 * both outside and inside a class-wide lock, lets concurrent first calls create only one executor.
 */
package com.dallevan.framework.util.thread.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单线程池：任务按提交顺序在同一个后台线程里执行，线程空闲 60 秒后退出
 */
public class SingleThreadPool {
    public volatile ThreadPoolExecutor mExecutors;

    public void execute(Runnable runnable) {
        if (mExecutors == null || mExecutors.isShutdown()) {
            synchronized (SingleThreadPool.class) {
                if (mExecutors == null || mExecutors.isShutdown()) {
                    mExecutors = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
                    // The single core thread may end after idling without shutting the executor
                    // down, so later tasks reuse it on a fresh thread.
                    mExecutors.allowCoreThreadTimeOut(true);
                }
            }
        }
        mExecutors.execute(runnable);
    }
}

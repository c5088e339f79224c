/*
 * Lazily creates a thread pool and forwards execute, remove and submit calls to it. Before each
 * call it makes sure a live executor exists, and builds a new one when the field is null, shut
 * down or terminated. It uses double-checked locking on the class object, and the volatile field
 * lets other threads see the new instance.
 */
package com.dallevan.framework.util.thread.pool;

import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheThreadPool {
    public volatile ThreadPoolExecutor mExecutors;

    private void initThreadPoolExecutor() {
        if (mExecutors == null || mExecutors.isShutdown() || mExecutors.isTerminated()) {
            synchronized (CacheThreadPool.class) {
                if (mExecutors == null || mExecutors.isShutdown() || mExecutors.isTerminated()) {
                    // The pool has zero core threads and no practical thread limit. A
                    // SynchronousQueue hands each task straight to a thread, which means a new
                    // thread is started whenever none is idle. Idle threads end after 60
                    // milliseconds.
                    mExecutors = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.MILLISECONDS, new SynchronousQueue<>());
                }
            }
        }
    }

    public void execute(Runnable runnable) {
        initThreadPoolExecutor();
        mExecutors.execute(runnable);
    }

    public void remove(Runnable runnable) {
        initThreadPoolExecutor();
        mExecutors.remove(runnable);
    }

    public Future submit(Runnable runnable) {
        initThreadPoolExecutor();
        return mExecutors.submit(runnable);
    }
}

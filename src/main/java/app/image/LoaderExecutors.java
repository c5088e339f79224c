/*
 * Supplies one shared thread pool for background loading and a Handler bound to the main looper
 * that runs XRichText.MainThreadTask objects on the UI thread. Background work goes to
 * getExecutor(); a result comes back as a Message whose obj is a MainThreadTask, and handleMessage
 * calls its execute(). Both objects are static, so they are created once when the class loads and
 * every caller shares them.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallevan.framework.richtext.XRichText;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步加载任务使用的线程池及主线程Handler
 */
public class LoaderExecutors {

    /**
     * cpu数目
     */
    public static final int coreCount = Runtime.getRuntime().availableProcessors();
    /**
     * 核心线程数
     */
    public static final int minPoolSize = coreCount + 1;
    /**
     * 最大线程数
     */
    public static final int maxPoolSize = coreCount * 2 + 1;

    /**
     * 使用工厂来定制线程名称
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {

        // Starts at 1, so threads are named LoaderTask#1, LoaderTask#2 and so on; the
        // AtomicInteger keeps the numbers unique when the pool creates threads from several
        // callers.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "LoaderTask#" + counter.getAndIncrement());
        }
    };

    /**
     * With 4 CPUs the core size is 5 and the maximum 9; tasks arriving while the core threads are
     * busy wait in the unbounded queue, and idle threads above the core size end after 10 seconds.
     */
    public static final Executor executor = new ThreadPoolExecutor(minPoolSize, maxPoolSize, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);

    /**
     * 处理ui主线程的Handler
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null message, a null obj or an obj of any other type is ignored.
            if (msg != null && msg.obj != null && msg.obj instanceof XRichText.MainThreadTask) {
                ((XRichText.MainThreadTask) msg.obj).execute();
            }
        }
    };

    /**
     * 获取当前使用的Handler
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 获取当前使用的线程池
     */
    public static Executor getExecutor() {
        return executor;
    }
}

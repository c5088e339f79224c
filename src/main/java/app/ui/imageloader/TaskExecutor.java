/*
 * Runs Runnables under string tags, either on a cached thread pool or on the main thread through a
 * Handler. Each task is recorded under its tag in one of two maps, so cancel can find it again and
 * either interrupt the pool task or drop the pending main-thread post. The instance is a lazily
 * built singleton. shutdown releases it, so the next getInstance builds a fresh pool.
 */
package app.ui.imageloader;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs tagged tasks: execute() on a background thread, post() on the main thread. A tag's task
 * can be cancelled (cancel, stopThread and shutdownThread are the same); shutdown() stops all.
 */
public class TaskExecutor {

    private static TaskExecutor instance;

    public final ExecutorService pool = Executors.newCachedThreadPool();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Entries stay in these maps after their task finishes and are removed only by cancel. Reusing
     * a tag replaces the stored entry, and the earlier task can no longer be cancelled by that
     * tag.
     */
    public final Map<String, Future<?>> running = new ConcurrentHashMap<>();
    public final Map<String, Runnable> posted = new ConcurrentHashMap<>();

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(String tag, Runnable task) {
        running.put(tag, pool.submit(task));
    }

    public void post(String tag, Runnable task) {
        posted.put(tag, task);
        mainHandler.post(task);
    }

    public void cancel(String tag) {
        Future<?> future = running.remove(tag);
        if (future != null) {
            // The true argument interrupts the thread if the task is already running. For a
            // finished task the call does nothing.
            future.cancel(true);
        }
        Runnable task = posted.remove(tag);
        if (task != null) {
            // This only stops the Runnable if it has not yet run on the main thread.
            mainHandler.removeCallbacks(task);
        }
    }

    public void stopThread(String tag) {
        cancel(tag);
    }

    public void shutdownThread(String tag) {
        cancel(tag);
    }

    /**
     * The static field is cleared only if it still points at this object. A newer instance created
     * after a previous shutdown is left in place.
     */
    public void shutdown() {
        synchronized (TaskExecutor.class) {
            if (instance == this) {
                instance = null;
            }
        }
        mainHandler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts the running pool tasks, and the pool accepts no new ones after
        // this.
        pool.shutdownNow();
    }
}

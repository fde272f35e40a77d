/*
 * Wraps a cached thread pool so that submission, shutdown and status queries all synchronize on
 * the pool object, making submit's isShutdown check and its enqueue one step. After shutdown,
 * submit refuses work by returning false instead of letting the pool reject it.
 */
package com.obridex.accountprotection.collection.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor {

    private ExecutorService threadPool;

    public TaskExecutor() {
        threadPool = Executors.newCachedThreadPool();
    }

    public boolean submit(Runnable task) {
        synchronized (threadPool) {
            if (threadPool.isShutdown()) {
                return false;
            }
            threadPool.execute(task);
            return true;
        }
    }

    public void shutdown() {
        synchronized (threadPool) {
            // shutdownNow interrupts running tasks and drops queued ones.
            threadPool.shutdownNow();
        }
    }

    /**
     * Whether any submitted task is still running.
     */
    public boolean hasActiveTasks() {
        synchronized (threadPool) {
            // The cast holds because newCachedThreadPool returns a ThreadPoolExecutor;
            // getActiveCount is approximate.
            return ((ThreadPoolExecutor) threadPool).getActiveCount() > 0;
        }
    }

    public boolean isTerminated() {
        synchronized (threadPool) {
            return threadPool.isTerminated();
        }
    }
}

/*
 * Supplies executors for tasks: a shared executor that posts work to the Android main thread, and
 * a factory for thread pools sized from the processor count.
 */
package com.huawei.hmf.tasks.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskThreadPools {
    public static final TaskThreadPools instance = new TaskThreadPools();
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors, corePoolSize is 5 and maxPoolSize is 9.
     */
    public static final int corePoolSize = cpuCount + 1;
    public static final int maxPoolSize = (cpuCount * 2) + 1;

    public final Executor mainThreadExecutor = new MainThreadExecutor((byte) 0);

    // Posts every runnable to the main looper.
    public static final class MainThreadExecutor implements Executor {
        public MainThreadExecutor(byte marker) {
        }

        public MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable runnable) {
            // Each call makes a new Handler on the main looper, so the runnable runs later on the
            // main thread, even when execute is called from that thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static ExecutorService createThreadPool() {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Idle core threads also end after the one-second keep-alive.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }
}

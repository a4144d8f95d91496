// Stand-in for the Huawei HMF Tasks API (com.huawei.hmf:tasks, not served here): the API types that
// the app's own com.huawei.hmf.tasks.impl package implements and calls, written from those callers.
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskThreadPools;

import java.util.concurrent.Executor;

/**
 * Executors for task listeners. Listeners added without an executor run on the main thread.
 */
public final class TaskExecutors {
    private TaskExecutors() {
    }

    /** Posts each runnable to the main looper. */
    public static Executor uiThread() {
        return TaskThreadPools.instance.mainThreadExecutor;
    }
}

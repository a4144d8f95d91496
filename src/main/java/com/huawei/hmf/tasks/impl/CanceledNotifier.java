/*
 * Delivers a task's cancellation to an OnCanceledListener on a chosen executor and ignores other
 * outcomes. The lock, executor and listener are set from outside and must be in place before
 * onComplete or cancel runs.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class CanceledNotifier<TResult> implements ExecuteResult<TResult> {
    public OnCanceledListener listener;
    public Executor executor;
    public Object lock;

    @Override
    public final void onComplete(Task<TResult> task) {
        if (task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // Checking under the lock keeps the listener from running once cancel has
                    // returned.
                    synchronized (CanceledNotifier.this.lock) {
                        if (CanceledNotifier.this.listener != null) {
                            CanceledNotifier.this.listener.onCanceled();
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}

/*
 * Delivers a successful task's result to an OnSuccessListener on a chosen executor and ignores
 * other outcomes. cancel clears the listener under the shared lock, so queued callbacks then skip
 * it.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class SuccessNotifier<TResult> implements ExecuteResult<TResult> {
    public OnSuccessListener<TResult> listener;
    public Executor executor;
    public Object lock;

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Cancellation is checked as well as isSuccessful, so a canceled task never reaches
        // onSuccess, however the Task subclass reports success.
        if (task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (SuccessNotifier.this.lock) {
                        if (SuccessNotifier.this.listener != null) {
                            SuccessNotifier.this.listener.onSuccess(task.getResult());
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

/*
 * Delivers a task's failure to an OnFailureListener on a chosen executor and ignores tasks that
 * succeeded or were canceled. cancel clears the listener under the shared lock, so a callback that
 * is already queued then does nothing.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class FailureNotifier<TResult> implements ExecuteResult<TResult> {
    public OnFailureListener listener;
    public Executor executor;
    public Object lock;

    @Override
    public final void onComplete(final Task<TResult> task) {
        // A failure means neither successful nor canceled, so a canceled task never reaches
        // onFailure.
        if (!task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (FailureNotifier.this.lock) {
                        if (FailureNotifier.this.listener != null) {
                            FailureNotifier.this.listener.onFailure(task.getException());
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

/*
 * Delivers every task completion, whatever its outcome, to an OnCompleteListener on the given
 * executor. The executor and listener come from the constructor and the lock is created here.
 * cancel clears the listener under that lock, so a callback that is already queued then does
 * nothing.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class CompleteNotifier<TResult> implements ExecuteResult<TResult> {
    public final Object lock = new Object();
    public OnCompleteListener<TResult> listener;
    public Executor executor;

    public CompleteNotifier(Executor executor, OnCompleteListener<TResult> onCompleteListener) {
        this.listener = onCompleteListener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                // Checking under the lock keeps the listener from running once cancel has
                // returned.
                synchronized (CompleteNotifier.this.lock) {
                    if (CompleteNotifier.this.listener != null) {
                        CompleteNotifier.this.listener.onComplete(task);
                    }
                }
            }
        });
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}

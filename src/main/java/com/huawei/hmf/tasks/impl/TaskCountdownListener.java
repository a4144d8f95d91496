/*
 * Completes taskImpl once expectedCount outcome callbacks have arrived from the observed tasks.
 * Each callback increments completedCount and rechecks under lock. The result wraps the last
 * reported exception if there is one; otherwise it is a cancellation if any task was canceled, and
 * otherwise a null success.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.ExecutionException;

public final class TaskCountdownListener<TResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TResult> {
    public Object lock;
    public int expectedCount;
    public TaskImpl<Void> taskImpl;
    public int completedCount;
    public Exception exception;
    public boolean canceled;

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.completedCount++;
            this.canceled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        synchronized (this.lock) {
            this.completedCount++;
            this.exception = exception;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(TResult result) {
        synchronized (this.lock) {
            this.completedCount++;
            checkCompletion();
        }
    }

    // Completes the task once every expected callback has arrived; a failure wins over a cancellation.
    public final void checkCompletion() {
        // With expectedCount 3, two successes and then a failure bring completedCount to 1, 2 and
        // 3, and only the third call fails taskImpl with an ExecutionException. Later callbacks
        // are ignored because taskImpl is already done.
        if (this.completedCount >= this.expectedCount) {
            if (this.exception != null) {
                this.taskImpl.setException(new ExecutionException("a task failed", this.exception));
            } else if (this.canceled) {
                this.taskImpl.trySetCanceled();
            } else {
                this.taskImpl.setResult(null);
            }
        }
    }
}

/*
 * Holds one asynchronous outcome that is set at most once, by setResult, setException or
 * trySetCanceled, and the first call wins. Every read and write of the state goes through lock. A
 * completion sets done, wakes threads waiting on lock, and runs each queued ExecuteResult while
 * still holding the lock. Listeners added after completion run at once in the caller's thread.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * Each completion method checks this first, so only the first one takes effect.
     */
    public boolean done;
    public volatile boolean cancelled;
    public TResult result;
    public Exception exception;
    public final Object lock = new Object();
    /**
     * This is set to null after notification; addListener never reaches it after that because it
     * sees done under the same lock.
     */
    public List<ExecuteResult<TResult>> listeners = new ArrayList<>();

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> onCompleteListener) {
        // Without an explicit executor, callbacks go through the UI thread executor.
        return addOnCompleteListener(TaskExecutors.uiThread(), onCompleteListener);
    }

    // Runs the listener at once if the task is already done, otherwise queues it.
    public final Task<TResult> addListener(ExecuteResult<TResult> executeResult) {
        boolean isDone;
        // The check and the add share the lock, so a listener cannot be queued after
        // notifyListeners has already run.
        synchronized (this.lock) {
            isDone = isDone();
            if (!isDone) {
                this.listeners.add(executeResult);
            }
        }
        if (isDone) {
            // For a finished task, the listener is called outside the lock.
            executeResult.onComplete(this);
        }
        return this;
    }

    public final Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> onCompleteListener) {
        addListener(new CompleteNotifier<>(executor, onCompleteListener));
        return this;
    }

    @Override
    public final Exception getException() {
        Exception exception;
        synchronized (this.lock) {
            exception = this.exception;
        }
        return exception;
    }

    public final void setException(Exception exception) {
        synchronized (this.lock) {
            if (this.done) {
                return;
            }
            this.done = true;
            this.exception = exception;
            this.lock.notifyAll();
            notifyListeners();
        }
    }

    public final void setResult(TResult result) {
        synchronized (this.lock) {
            if (this.done) {
                return;
            }
            this.done = true;
            this.result = result;
            this.lock.notifyAll();
            notifyListeners();
        }
    }

    @Override
    public final TResult getResult() {
        TResult tResult;
        synchronized (this.lock) {
            // A failed task throws here, wrapping its exception, instead of returning a result.
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            tResult = this.result;
        }
        return tResult;
    }

    @Override
    public final boolean isCanceled() {
        // Reads the volatile flag without taking lock.
        return this.cancelled;
    }

    @Override
    public final boolean isSuccessful() {
        boolean z;
        synchronized (this.lock) {
            // A canceled task has no exception but still counts as not successful.
            z = this.done && !isCanceled() && this.exception == null;
        }
        return z;
    }

    public final boolean trySetCanceled() {
        synchronized (this.lock) {
            // Returns false and changes nothing if the task has already finished.
            if (this.done) {
                return false;
            }
            this.done = true;
            this.cancelled = true;
            this.lock.notifyAll();
            notifyListeners();
            return true;
        }
    }

    public final void notifyListeners() {
        synchronized (this.lock) {
            // A listener that throws stops the loop and the exception propagates; checked
            // exceptions are wrapped in RuntimeException.
            for (ExecuteResult executeResult : this.listeners) {
                try {
                    executeResult.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            this.listeners = null;
        }
    }

    public final boolean isDone() {
        boolean z;
        synchronized (this.lock) {
            z = this.done;
        }
        return z;
    }
}

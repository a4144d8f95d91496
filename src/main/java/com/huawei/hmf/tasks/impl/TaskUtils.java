/*
 * Runs a Callable on an executor and exposes its outcome as a Task through a TaskCompletionSource.
 * It also provides a waiter that releases a latch on the first success, failure or cancellation
 * callback.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public final class TaskUtils {
    public final <TResult> Task<TResult> callAsync(Executor executor, final Callable<TResult> callable) {
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // The callable's return value or thrown exception settles the task on the
                        // executor's thread.
                        taskCompletionSource.setResult(callable.call());
                    } catch (Exception e) {
                        taskCompletionSource.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            // If the executor refuses the runnable, the task fails with that exception instead of
            // staying pending.
            taskCompletionSource.setException(e);
        }
        return taskCompletionSource.getTask();
    }

    public static final class BlockingWaiter<TResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TResult> {
        public final CountDownLatch latch;

        public BlockingWaiter() {
            // With a count of one, the first callback releases all waiters; later countDown calls
            // do nothing.
            this.latch = new CountDownLatch(1);
        }

        @Override
        public final void onCanceled() {
            this.latch.countDown();
        }

        @Override
        public final void onFailure(Exception exception) {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            this.latch.countDown();
        }
    }
}

/*
 * Chains a continuation that returns a Task onto a finished task, then mirrors the returned task's
 * outcome into taskImpl; both fields must be set before use.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public final class ContinuationChainListener implements OnCompleteListener {
    public Continuation continuation;
    public TaskImpl taskImpl;

    @Override
    public final void onComplete(Task task) {
        Task nextTask;
        try {
            // This runs whatever the first task's outcome was; if the continuation throws,
            // taskImpl fails.
            nextTask = (Task) this.continuation.then(task);
        } catch (Exception e) {
            this.taskImpl.setException(e);
            return;
        }
        // A null task could never complete, so it is reported as a failure instead.
        if (nextTask == null) {
            this.taskImpl.setException(new NullPointerException("Continuation returned null"));
        } else {
            // A success copies the result, a cancellation cancels, and anything else copies the
            // exception.
            nextTask.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public final void onComplete(Task task) {
                    if (task.isSuccessful()) {
                        ContinuationChainListener.this.taskImpl.setResult(task.getResult());
                    } else if (task.isCanceled()) {
                        ContinuationChainListener.this.taskImpl.trySetCanceled();
                    } else {
                        ContinuationChainListener.this.taskImpl.setException(task.getException());
                    }
                }
            });
        }
    }
}

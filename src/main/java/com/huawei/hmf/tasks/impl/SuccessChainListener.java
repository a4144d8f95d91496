/*
 * Chains a SuccessContinuation that returns a Task onto a successful result, then mirrors the
 * returned task's outcome into taskImpl. It reacts only to success, so it leaves taskImpl
 * untouched when the first task fails or is canceled.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.SuccessContinuation;
import com.huawei.hmf.tasks.Task;

public final class SuccessChainListener implements OnSuccessListener {
    public SuccessContinuation continuation;
    public TaskImpl taskImpl;

    @Override
    public final void onSuccess(Object obj) {
        Task nextTask;
        try {
            // If the continuation throws, taskImpl fails before any task is waited on.
            nextTask = this.continuation.then(obj);
        } catch (Exception e) {
            this.taskImpl.setException(e);
            return;
        }
        // A null task could never complete, so it is reported as a failure.
        if (nextTask == null) {
            this.taskImpl.setException(new NullPointerException("SuccessContinuation returned null"));
        } else {
            // A success copies the result, a cancellation cancels, and anything else copies the
            // exception.
            nextTask.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public final void onComplete(Task task) {
                    if (task.isSuccessful()) {
                        SuccessChainListener.this.taskImpl.setResult(task.getResult());
                    } else if (task.isCanceled()) {
                        SuccessChainListener.this.taskImpl.trySetCanceled();
                    } else {
                        SuccessChainListener.this.taskImpl.setException(task.getException());
                    }
                }
            });
        }
    }
}

/*
 * Maps a finished task through a continuation into taskImpl's result, and passes cancellation on
 * without running the continuation.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public final class ContinuationForwarder implements OnCompleteListener {
    public TaskImpl taskImpl;
    public Continuation continuation;

    @Override
    public final void onComplete(Task task) {
        // Only canceled tasks skip the continuation; failed tasks still reach it, so it must
        // handle them.
        if (task.isCanceled()) {
            this.taskImpl.trySetCanceled();
            return;
        }
        try {
            this.taskImpl.setResult(this.continuation.then(task));
        } catch (Exception e) {
            this.taskImpl.setException(e);
        }
    }
}

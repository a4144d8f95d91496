/*
 * Copies a reported failure into taskImpl, which keeps it only if the task has not finished yet.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnFailureListener;

public final class FailureForwarder implements OnFailureListener {
    public TaskImpl taskImpl;

    @Override
    public final void onFailure(Exception exception) {
        this.taskImpl.setException(exception);
    }
}

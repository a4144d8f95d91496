/*
 * Forwards a cancellation notice to the held TaskImpl, which becomes canceled only if it has not
 * finished yet.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCanceledListener;

public final class CancelForwarder implements OnCanceledListener {
    public TaskImpl taskImpl;

    @Override
    public final void onCanceled() {
        this.taskImpl.trySetCanceled();
    }
}

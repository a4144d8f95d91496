// Stand-in for the Huawei HMF Tasks API (com.huawei.hmf:tasks, not served here): the API types that
// the app's own com.huawei.hmf.tasks.impl package implements and calls, written from those callers.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}

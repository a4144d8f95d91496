// Stand-in for the Huawei HMF Tasks API (com.huawei.hmf:tasks, not served here): the API types that
// the app's own com.huawei.hmf.tasks.impl package implements and calls, written from those callers.
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskImpl;

/**
 * The producer side of a task: the first setResult or setException completes it.
 */
public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public TaskCompletionSource() {
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}

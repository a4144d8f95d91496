// Stand-in for the Huawei HMF Tasks API (com.huawei.hmf:tasks, not served here): the API types that
// the app's own com.huawei.hmf.tasks.impl package implements and calls, written from those callers.
package com.huawei.hmf.tasks;

/**
 * The outcome of an asynchronous job. TaskImpl in the impl package is the implementation.
 */
public abstract class Task<TResult> {
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract boolean isCanceled();

    public abstract boolean isSuccessful();
}

/*
 * A continuation that ignores its input task and returns the results of all tasks in items, in
 * iteration order, as a new list.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResultCollectorContinuation implements Continuation<Object, Object> {
    public Collection items;

    @Override
    public final Object then(Task<Object> task) {
        // An empty items collection yields an empty list.
        List arrayList = new ArrayList();
        for (Task result : (Collection<Task>) this.items) {
            arrayList.add(result.getResult());
        }
        return arrayList;
    }
}

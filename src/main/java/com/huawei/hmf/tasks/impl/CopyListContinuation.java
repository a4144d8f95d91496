/*
 * A continuation that ignores the finished task and returns a fresh ArrayList copy of the items
 * collection.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CopyListContinuation implements Continuation<Object, Object> {
    public Collection items;

    @Override
    public final Object then(Task<Object> task) {
        // Presizing to items.size() avoids regrowth during addAll.
        List arrayList = new ArrayList(this.items.size());
        arrayList.addAll(this.items);
        return arrayList;
    }
}

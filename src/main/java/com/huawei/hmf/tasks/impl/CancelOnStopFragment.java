/*
 * Cancels pending task callbacks when the hosting Android fragment stops, walking weakly held
 * ExecuteResult objects and canceling each one that is still reachable.
 */
package com.huawei.hmf.tasks.impl;

import android.app.Fragment;

import com.huawei.hmf.tasks.ExecuteResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class CancelOnStopFragment extends Fragment {
    /**
     * Weak references let entries be garbage collected; code that adds entries must lock on this
     * list, as onStop does.
     */
    public final List<WeakReference<ExecuteResult<?>>> pendingResults = new ArrayList<>();

    static {
        // The map is created but never stored.
        new WeakHashMap<>();
    }

    @Override
    public final void onStop() {
        super.onStop();
        synchronized (this.pendingResults) {
            for (WeakReference<ExecuteResult<?>> weakReference : this.pendingResults) {
                ExecuteResult executeResult = weakReference.get();
                if (executeResult != null) {
                    executeResult.cancel();
                }
            }
            // Clearing the list keeps a later stop from canceling the same entries again.
            this.pendingResults.clear();
        }
    }
}

/*
 * Runs a task repeatedly on the given Handler. startPolling wraps each task in one cached callback
 * that runs the task and then posts itself again after the interval. scheduleNext cancels and
 * re-posts that callback, and stopPolling drops the wrapper so the cycle ends. The callbacks map,
 * keyed by the task, is the shared state; scheduleNext reads its wrapper from it, so startPolling
 * must have stored one first.
 */
package com.belmedor.base.util;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class PollingUtil {
    /**
     * Maps each polled task to its self-rescheduling wrapper; an entry is present only while the
     * task is being polled.
     */
    public Map<Runnable, Runnable> callbacks = new HashMap<>();
    public Handler handler;

    public PollingUtil(Handler handler) {
        this.handler = handler;
    }

    /**
     * 轮询
     * @param task 任务
     * @param timeInterval 间隔
     * @param immediately 是否立即执行
     */
    public void startPolling(final Runnable task, final long timeInterval, boolean immediately) {
        if (immediately) {
            task.run();
        }
        Runnable callback = callbacks.get(task);
        if (callback == null) {
            callback = new Runnable() {
                @Override
                public void run() {
                    task.run();
                    // The wrapper re-posts only while it is still the one stored for the task, so
                    // a run already under way when stopPolling removed it does not restart the
                    // loop.
                    if (callbacks.get(task) == this) {
                        scheduleNext(task, timeInterval);
                    }
                }
            };
            callbacks.put(task, callback);
        }
        scheduleNext(task, timeInterval);
    }

    /**
     * 停止轮询
     * @param task
     */
    public void stopPolling(Runnable task) {
        if (callbacks.containsKey(task)) {
            Runnable callback = callbacks.remove(task);
            handler.removeCallbacks(callback);
        }
    }

    /**
     * 下一次轮询任务
     * @param task
     * @param timeInterval
     */
    public final void scheduleNext(Runnable task, long timeInterval) {
        Runnable callback = callbacks.get(task);
        // Removing before posting means a second startPolling for the same task still leaves a
        // single pending run, not two.
        handler.removeCallbacks(callback);
        handler.postDelayed(callback, timeInterval);
    }
}

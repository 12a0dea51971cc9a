/*
 * Timer task that holds its DelayedTaskScheduler only weakly and fires its timeout on run, doing
 * nothing if the scheduler has been garbage-collected.
 */
package com.welsavex.base;

import java.lang.ref.WeakReference;

final class WeakSchedulerTask implements Runnable {
    private final WeakReference<DelayedTaskScheduler> schedulerRef;

    private WeakSchedulerTask(DelayedTaskScheduler delayedTaskScheduler) {
        this.schedulerRef = new WeakReference<>(delayedTaskScheduler);
    }

    @Override
    public final void run() {
        // Reads the reference once, so the null check and the call use the same object.
        DelayedTaskScheduler delayedTaskScheduler = this.schedulerRef.get();
        if (delayedTaskScheduler != null) {
            DelayedTaskScheduler.notifyTimeout(delayedTaskScheduler);
        }
    }

    // Package-visible entry point to the private constructor; the byte is ignored.
    WeakSchedulerTask(DelayedTaskScheduler delayedTaskScheduler, byte unused) {
        this(delayedTaskScheduler);
    }
}

/*
 * Runs one pausable countdown that, when it fires, calls onTimeout on its TimeoutHandler
 * listeners. scheduleWithinSeconds starts the countdown or shortens it, pause cancels the pending
 * task and records the time left, resume reschedules that remainder, and runImmediately fires at
 * once. All mutable state is guarded by the instance lock. The executor runs a WeakSchedulerTask,
 * so a pending task does not keep the scheduler reachable.
 */
package com.welsavex.base;

import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;

public final class DelayedTaskScheduler extends AdScheduler<TimeoutHandler> {
    private final ScheduledExecutorService executor;
    /**
     * Clock time at which the pending task is due; -1 until the first scheduling, so any current
     * time counts as past it.
     */
    @GuardedBy("this")
    private long deadlineMillis = -1;
    @GuardedBy("this")
    private boolean paused = false;
    /**
     * Time left when paused, or -1 when no live task existed at pause time.
     */
    @GuardedBy("this")
    private long remainingMillis = -1;
    @GuardedBy("this")
    private ScheduledFuture<?> scheduledTask;
    private final Clock clock;

    public DelayedTaskScheduler(ScheduledExecutorService executor, Clock timeSource) {
        super(Collections.emptySet());
        this.executor = executor;
        this.clock = timeSource;
    }

    public final synchronized void pause() {
        if (!this.paused) {
            // No live task to preserve: -1 tells resume there is nothing to reschedule.
            if (this.scheduledTask == null || this.scheduledTask.isCancelled()) {
                this.remainingMillis = -1;
            } else {
                this.scheduledTask.cancel(true);
                // May be zero or negative if the deadline has passed, e.g. deadline 5000 and now
                // 5200 gives -200, and resume then skips rescheduling.
                this.remainingMillis = this.deadlineMillis - this.clock.nowMillis();
            }
            this.paused = true;
        }
    }

    public final synchronized void resume() {
        if (this.paused) {
            if (this.remainingMillis > 0) {
                // remainingMillis is only positive after pause cancelled a non-null task. A task
                // that had already finished reports not cancelled and is not rerun.
                if (this.scheduledTask.isCancelled()) {
                    scheduleAfterMillis(this.remainingMillis);
                }
            }
            this.paused = false;
        }
    }

    /**
     * Clears the paused flag and schedules with zero delay, replacing any pending task.
     */
    public final synchronized void runImmediately() {
        this.paused = false;
        scheduleAfterMillis(0);
    }

    public final synchronized void scheduleWithinSeconds(int delaySeconds) {
        // Zero or negative delays are ignored.
        if (delaySeconds <= 0) {
            return;
        }
        long millis = TimeUnit.SECONDS.toMillis((long) delaySeconds);
        if (this.paused) {
            // While paused, only a shorter delay replaces a pending remaining delay.
            if (this.remainingMillis > 0) {
                if (millis < this.remainingMillis) {
                    this.remainingMillis = millis;
                }
            }
            return;
        } else if (this.clock.nowMillis() > this.deadlineMillis || this.deadlineMillis - this.clock.nowMillis() > millis) {
            scheduleAfterMillis(millis);
        }
    }

    private final synchronized void scheduleAfterMillis(long millis) {
        // Cancels an unfinished task so only the new one stays pending.
        if (this.scheduledTask != null && !this.scheduledTask.isDone()) {
            this.scheduledTask.cancel(true);
        }
        this.deadlineMillis = this.clock.nowMillis() + millis;
        // The byte argument only reaches the package-visible WeakSchedulerTask constructor.
        this.scheduledTask = this.executor.schedule(new WeakSchedulerTask(this, (byte) 0), millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Called from WeakSchedulerTask when the delay elapses; it does not take the instance lock.
     */
    static void notifyTimeout(DelayedTaskScheduler scheduler) {
        scheduler.notifyListeners(TimeoutHandler::onTimeout);
    }
}

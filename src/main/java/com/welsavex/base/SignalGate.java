/*
 * Gates touch-event collection on a cached ad signal record. isReady checks that the record
 * exists, has not expired and passes validation. onTouchEvent schedules a refresh when needed and
 * forwards the event to SignalCollector only once that check holds.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.MotionEvent;

import java.util.concurrent.Executor;

public final class SignalGate {
    final Context context;
    final SignalsStore signalsStore;
    final SignalCache clock;
    final SignalCollector signalCollector;
    private final Executor executor;
    /**
     * Set to true by the first successful check; nothing in this class clears it.
     */
    boolean ready;

    SignalGate(
            Context context,
            SignalsStore signalsStore,
            SignalCache clock,
            SignalCollector signalCollector,
            Executor executor
    ) {
        this.context = context;
        this.signalsStore = signalsStore;
        this.clock = clock;
        this.signalCollector = signalCollector;
        this.executor = executor;
    }

    public final synchronized boolean isReady() {
        if (ready) {
            return true;
        }
        SignalRecord record = clock.get(SignalKeys.AD_SIGNAL);
        if (record != null) {
            // the stored expiry is in seconds
            boolean expired = System.currentTimeMillis() / 1000L > record.entry.zzaaq;
            // Example: at 5_000 ms the clock reads 5 s, so an expiry of 4 has passed and an expiry
            // of 5 has not, because the test is strictly greater. A null from validate then marks
            // the record usable.
            if (!expired && signalCollector.validate(record) == null) {
                ready = true;
            }
        }
        return ready;
    }

    public final void refresh() {
        // The refresh runs on the executor, so this method returns before the refresh has done
        // anything.
        executor.execute(new RefreshTask(this));
    }

    public final void onTouchEvent(MotionEvent event) {
        maybeRefresh();

        if (isReady()) {
            signalCollector.collect(event);
        }
    }

    final void maybeRefresh() {
        // Refreshes while the gate is not ready, and also when a refresher exists and reports
        // itself ready.
        if (!ready || signalCollector.refresher != null && signalCollector.refresher.isReady()) {
            refresh();
        }
    }
}

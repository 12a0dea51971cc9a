/*
 * Fetches a Bundle from ParentalControlsSource and fails the future if the fetch takes longer than
 * PARENTAL_CONTROLS_TIMEOUT_MS, timed on the scheduler. The Bundle is then mapped into
 * ParentalControlsSignals on AdsGlobals.executor. There is no enable switch, so every get starts a
 * fetch.
 */
package com.welsavex.base;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ParentalControlsSignalProvider implements SignalSource<ParentalControlsSignals> {
    private ParentalControlsSource source;
    private ScheduledExecutorService scheduler;
    private Context context;

    public ParentalControlsSignalProvider(ParentalControlsSource source, ScheduledExecutorService scheduler, Context context) {
        this.source = source;
        this.scheduler = scheduler;
        this.context = context;
    }

    @Override
    public final ListenableFuture<ParentalControlsSignals> get() {
        ListenableFuture source = this.source.fetch();
        Flag timeout = ExperimentFlags.PARENTAL_CONTROLS_TIMEOUT_MS;
        // On timeout, withTimeout fails with TimeoutException and cancels the source future; the
        // flag is read again on each call.
        return Futures.transform(Futures.withTimeout(source, ((Long) SettingsRegistry.flags().get(timeout)).longValue(), TimeUnit.MILLISECONDS, scheduler),
                (Function<Bundle, ParentalControlsSignals>) ParentalControlsSignals::new, AdsGlobals.executor);
    }
}

/*
 * Produces the location signal. When autoCollect is false, get returns a future that has already
 * failed. Otherwise it fetches a location and fails it with a timeout after
 * LOCATION_SIGNAL_TIMEOUT_MS, timed on the scheduler. The resulting Location is mapped into
 * LocationSignals on AdsGlobals.executor.
 */
package com.welsavex.base;

import android.content.pm.ApplicationInfo;
import android.location.Location;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class LocationSignalProvider implements SignalSource<LocationSignals> {
    private LocationSource signals;
    private ScheduledExecutorService scheduler;
    private boolean autoCollect;
    private ApplicationInfo appInfo;

    public LocationSignalProvider(LocationSource signals, ScheduledExecutorService scheduler, boolean autoCollect, ApplicationInfo appInfo) {
        this.signals = signals;
        this.scheduler = scheduler;
        this.autoCollect = autoCollect;
        this.appInfo = appInfo;
    }

    @Override
    public final ListenableFuture<LocationSignals> get() {
        if (!autoCollect) {
            return Futures.immediateFailedFuture(new Exception("Auto Collect Location is false."));
        }
        ListenableFuture source = signals.fetchLocation();
        Flag timeout = ExperimentFlags.LOCATION_SIGNAL_TIMEOUT_MS;
        // The timeout flag is read on each get. A null Location still maps to a LocationSignals,
        // whose apply then writes nothing.
        return Futures.transform(Futures.withTimeout(source, ((Long) SettingsRegistry.flags().get(timeout)).longValue(), TimeUnit.MILLISECONDS, scheduler),
                (Function<Location, LocationSignals>) LocationSignals::new, AdsGlobals.executor);
    }
}

package com.welsavex.base;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ArCoreSignalProvider implements SignalSource<ArCoreBundleWriter> {
    private final Context context;
    private final ScheduledExecutorService scheduler;
    private final Executor executor;

    public ArCoreSignalProvider(Context context, ScheduledExecutorService scheduler, Executor executor) {
        this.context = context;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    @Override
    public final AdFuture<ArCoreBundleWriter> get() {
        Flag<Boolean> flag = ExperimentFlags.ARCORE_ENABLED;
        // With the flag off, the future completes with null at once and nothing is scheduled.
        if (!SettingsRegistry.getInstance().get(flag)) {
            return AdFutures.immediateFuture(null);
        }
        SettableFuture<Boolean> initResult = new SettableFuture<>();
        try {
            new ArCoreInitRunnable(initResult).run();
        } catch (Throwable th) {
            AdLogger.log("ArCoreApk is not ready.");
            initResult.set(Boolean.FALSE);
        }
        // The scheduler bounds the wait at 200 ms.
        AdFuture<Boolean> withTimeout = AdFutures.withTimeout(initResult, 200L, TimeUnit.MILLISECONDS, scheduler);
        AdFuture<ArCoreBundleWriter> transformed = FutureTransforms.transform(withTimeout, new ArCoreResultFunction(this), executor);
        // The catching step turns any Throwable from the chain into a null result.
        return FutureCatching.catching(transformed, Throwable.class, NullFutureFunction.INSTANCE, executor);
    }
}

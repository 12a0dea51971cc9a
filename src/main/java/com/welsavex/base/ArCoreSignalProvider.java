/*
 * Produces the ARCore signal as a future. It returns null straight away when the experiment flag
 * is off. Otherwise it gets a readiness Boolean through ArCoreInitRunnable, bounds it with a 200
 * ms timeout on the scheduler, and maps it to an ArCoreBundleWriter on the executor. Any failure
 * in that chain becomes a null result through NullFutureFunction.
 */
package com.welsavex.base;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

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
    public final ListenableFuture<ArCoreBundleWriter> get() {
        Flag<Boolean> flag = ExperimentFlags.ARCORE_ENABLED;
        // Flag disabled means the future is already complete with null, so no writer is emitted.
        if (!SettingsRegistry.getInstance().get(flag)) {
            return Futures.immediateFuture(null);
        }
        SettableFuture<Boolean> initResult = SettableFuture.create();
        try {
            // The runnable runs inline on the calling thread, not on either executor.
            new ArCoreInitRunnable(initResult).run();
        } catch (Throwable th) {
            AdLogger.log("ArCoreApk is not ready.");
            // If the runnable throws before setting the future, it is set to FALSE here so that
            // the chain still completes.
            initResult.set(Boolean.FALSE);
        }
        // The timeout applies only if the future is still pending. A late completion after 200 ms
        // would fail with a timeout, which the final stage absorbs.
        ListenableFuture<Boolean> withTimeout = Futures.withTimeout(initResult, 200L, TimeUnit.MILLISECONDS, scheduler);
        ListenableFuture<ArCoreBundleWriter> transformed = Futures.transform(withTimeout, new ArCoreResultFunction(this), executor);
        // Catching Throwable covers timeouts and any exception from the transform, including
        // unboxing a null. In each case the caller receives null instead of a failed future.
        return Futures.catchingAsync(transformed, Throwable.class, NullFutureFunction.INSTANCE, executor);
    }
}

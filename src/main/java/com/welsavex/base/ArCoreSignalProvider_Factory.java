/*
 * Dagger-style factory that builds a new ArCoreSignalProvider on each get() call. It draws a
 * context, a scheduled executor and a plain executor from its providers, in constructor order.
 */
package com.welsavex.base;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ArCoreSignalProvider_Factory implements Factory {
    private final Provider<Context> context;
    private final Provider<ScheduledExecutorService> scheduler;
    private final Provider<Executor> executor;

    /**
     * The constructor is private, so instances are made only through the static create method.
     */
    private ArCoreSignalProvider_Factory(Provider<Context> context, Provider<ScheduledExecutorService> scheduler, Provider<Executor> executor) {
        this.context = context;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    public static ArCoreSignalProvider_Factory create(Provider<Context> context, Provider<ScheduledExecutorService> scheduler, Provider<Executor> executor) {
        return new ArCoreSignalProvider_Factory(context, scheduler, executor);
    }

    @Override
    public final Object get() {
        // The scheduler drives the 200 ms timeout and the executor runs the transform and catch
        // stages. Mixing these two up would change which threads do that work.
        Context ctx = context.get();
        ScheduledExecutorService sch = scheduler.get();
        Executor exec = executor.get();
        return new ArCoreSignalProvider(ctx, sch, exec);
    }
}

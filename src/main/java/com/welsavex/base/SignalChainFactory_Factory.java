/*
 * Dagger factory for SignalChainFactory, obtained only through create because the constructor is
 * private. Each get pulls the executor, scheduler and dispatcher from their providers and builds a
 * new SignalChainFactory. Chains from different instances share listeners only if the dispatcher
 * provider returns the same object.
 */
package com.welsavex.base;

import java.util.concurrent.ScheduledExecutorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignalChainFactory_Factory implements Factory {
    private final Provider<AdExecutor> executor;
    private final Provider<ScheduledExecutorService> scheduler;
    private final Provider<ChainListenerDispatcher> listener;

    private SignalChainFactory_Factory(
            Provider<AdExecutor> executor,
            Provider<ScheduledExecutorService> scheduler,
            Provider<ChainListenerDispatcher> listener
    ) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.listener = listener;
    }

    public static SignalChainFactory_Factory create(
            Provider<AdExecutor> executor,
            Provider<ScheduledExecutorService> scheduler,
            Provider<ChainListenerDispatcher> listener) {
        return new SignalChainFactory_Factory(executor, scheduler, listener);
    }

    @Override
    public final Object get() {
        return new SignalChainFactory(
                executor.get(), scheduler.get(), listener.get()
        );
    }
}

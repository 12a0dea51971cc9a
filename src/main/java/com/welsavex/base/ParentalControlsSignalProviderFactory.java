/*
 * Dagger factory that builds a ParentalControlsSignalProvider from its source, scheduler and
 * context providers, reading each of them on every get call.
 */
package com.welsavex.base;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParentalControlsSignalProviderFactory implements Factory {
    private final Provider<ParentalControlsSource> sourceProvider;
    private final Provider<ScheduledExecutorService> schedulerProvider;
    private final Provider<Context> contextProvider;

    public ParentalControlsSignalProviderFactory(Provider<ParentalControlsSource> sourceProvider, Provider<ScheduledExecutorService> schedulerProvider, Provider<Context> contextProvider) {
        this.sourceProvider = sourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Each call yields a separate provider; whether those providers share a source depends on
        // the source provider.
        return new ParentalControlsSignalProvider(this.sourceProvider.get(), this.schedulerProvider.get(), this.contextProvider.get());
    }
}

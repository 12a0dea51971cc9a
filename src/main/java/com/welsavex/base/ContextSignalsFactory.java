/*
 * Dagger factory that creates a ContextSignals from the request config, executor and context
 * providers, reading them afresh on each get.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextSignalsFactory implements Factory {
    private final Provider<AdRequestConfig> requestProvider;
    private final Provider<AdExecutor> executorProvider;
    private final Provider<Context> contextProvider;

    public ContextSignalsFactory(Provider<AdRequestConfig> requestProvider, Provider<AdExecutor> executorProvider, Provider<Context> contextProvider) {
        this.requestProvider = requestProvider;
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the ContextSignals constructor: request, then executor,
        // then context.
        return new ContextSignals(this.requestProvider.get(), this.executorProvider.get(), this.contextProvider.get());
    }
}

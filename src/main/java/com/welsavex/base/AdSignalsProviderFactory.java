/*
 * Dagger factory that builds a new AdSignalsProvider2 on each get call, pulling the source,
 * executor and ad unit ID from their providers at that moment.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdSignalsProviderFactory implements Factory {
    private final Provider<DoritosSource> signalsSourceProvider;
    private final Provider<AdExecutor> executorProvider;
    private final Provider<String> adUnitIdProvider;

    public AdSignalsProviderFactory(Provider<DoritosSource> signalsSourceProvider, Provider<AdExecutor> executorProvider, Provider<String> adUnitIdProvider) {
        this.signalsSourceProvider = signalsSourceProvider;
        this.executorProvider = executorProvider;
        this.adUnitIdProvider = adUnitIdProvider;
    }

    @Override
    public final Object get() {
        // The providers are read on every call, so each provider's own scoping decides whether
        // these instances are shared.
        return new AdSignalsProvider2(this.signalsSourceProvider.get(), this.executorProvider.get(), this.adUnitIdProvider.get());
    }
}

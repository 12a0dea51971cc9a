/*
 * Dagger factory that builds a new AdErrorForwarder on every get(), pulling a fresh listener and
 * AdConfig from its two providers each time, so forwarders are never shared.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdErrorForwarderFactory implements Factory {
    private final Provider<AdEventListener> adListenerProvider;
    private final Provider<AdConfig> requestInfoProvider;

    public AdErrorForwarderFactory(Provider<AdEventListener> adListenerProvider, Provider<AdConfig> requestInfoProvider) {
        this.adListenerProvider = adListenerProvider;
        this.requestInfoProvider = requestInfoProvider;
    }

    @Override
    public final Object get() {
        return new AdErrorForwarder(adListenerProvider.get(), requestInfoProvider.get());
    }
}

/*
 * Dagger factory that builds a fresh AdEventListener2 on every get call, reading the renderer and
 * the prefetch flag from their providers at that moment. A null flag from the provider yields a
 * listener that does not log the prefetch marker.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdEventListenerFactory implements Factory {
    private final Provider<AdRenderer> eventLoggerProvider;
    private final Provider<EnabledFlag> prefetchProvider;

    private AdEventListenerFactory(Provider<AdRenderer> provider, Provider<EnabledFlag> provider2) {
        this.eventLoggerProvider = provider;
        this.prefetchProvider = provider2;
    }

    public static AdEventListenerFactory create(Provider<AdRenderer> provider, Provider<EnabledFlag> provider2) {
        return new AdEventListenerFactory(provider, provider2);
    }

    @Override
    public final Object get() {
        return new AdEventListener2(this.eventLoggerProvider.get(), this.prefetchProvider.get());
    }
}

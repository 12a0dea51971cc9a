/*
 * Dagger factory that builds a new RequestSignalsListener on every get call from a SignalsHolder
 * and an AdRequestUrlBuilder. The listener writes into that holder and sends it through that
 * builder, so the instances the providers return decide whether its pings carry data from other
 * listeners.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignalsCollectorFactory implements Factory {
    private final Provider<AdRequestUrlBuilder> urlBuilderProvider;
    private final Provider<SignalsHolder> signalsProvider;

    private SignalsCollectorFactory(Provider<SignalsHolder> provider, Provider<AdRequestUrlBuilder> provider2) {
        this.signalsProvider = provider;
        this.urlBuilderProvider = provider2;
    }

    public static SignalsCollectorFactory create(Provider<SignalsHolder> provider, Provider<AdRequestUrlBuilder> provider2) {
        return new SignalsCollectorFactory(provider, provider2);
    }

    @Override
    public final Object get() {
        return new RequestSignalsListener((SignalsHolder) this.signalsProvider.get(), (AdRequestUrlBuilder) this.urlBuilderProvider.get());
    }
}

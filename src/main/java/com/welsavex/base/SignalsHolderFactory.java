/*
 * Dagger factory that gives a new SignalsHolder on each get call, seeded from the params of
 * whichever AdRequestUrlBuilder the provider returns at that moment.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignalsHolderFactory implements Factory {
    private final Provider<AdRequestUrlBuilder> urlBuilderProvider;

    private SignalsHolderFactory(Provider<AdRequestUrlBuilder> provider) {
        this.urlBuilderProvider = provider;
    }

    public static SignalsHolderFactory create(Provider<AdRequestUrlBuilder> provider) {
        return new SignalsHolderFactory(provider);
    }

    @Override
    public final Object get() {
        return new SignalsHolder((AdRequestUrlBuilder) this.urlBuilderProvider.get());
    }
}

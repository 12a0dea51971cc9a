/*
 * Dagger factory that creates a new ResponseReporter on each get call from the current ad unit id
 * string and AdRequestUrlBuilder, fetched from their providers in that order.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResponseReporterFactory implements Factory {
    private final Provider<String> adUnitIdProvider;
    private final Provider<AdRequestUrlBuilder> urlBuilderProvider;

    public ResponseReporterFactory(Provider<String> provider, Provider<AdRequestUrlBuilder> provider2) {
        this.adUnitIdProvider = provider;
        this.urlBuilderProvider = provider2;
    }

    @Override
    public final Object get() {
        return new ResponseReporter((String) this.adUnitIdProvider.get(), (AdRequestUrlBuilder) this.urlBuilderProvider.get());
    }
}

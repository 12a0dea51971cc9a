/*
 * Dagger factory that builds a new AdLoaderMap around the map returned by an injected provider.
 */
package com.welsavex.base;

import java.util.Map;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class  AdLoaderMapFactory<AdT> implements Factory {
    private final Provider<Map<String, RewardedAdLoader<AdT>>> mapProvider;

    private AdLoaderMapFactory(Provider<Map<String, RewardedAdLoader<AdT>>> provider) {
        this.mapProvider = provider;
    }

    public static <AdT> AdLoaderMapFactory<AdT> create(Provider<Map<String, RewardedAdLoader<AdT>>> provider) {
        return new AdLoaderMapFactory<>(provider);
    }


    @Override
    public final Object get() {
        // The provider is queried on every call, so each AdLoaderMap wraps whatever map the
        // provider returns at that moment.
        return new AdLoaderMap<>(mapProvider.get());
    }
}

/*
 * Dagger provider method that wraps a CacheableSignalSource in a CachedSignalProvider. The cache
 * duration is read from CacheDurations.CACHE_DURATION at build time.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CachedSignalProviderWithSourceFactory implements Factory {
    private final Provider<CacheableSignalSource> source;

    private final Provider<Clock> clock;

    public CachedSignalProviderWithSourceFactory(Provider<CacheableSignalSource> source, Provider<Clock> clock) {
        this.source = source;
        this.clock = clock;
    }

    @Override
    public final Object get() {
        CacheableSignalSource signalSource = source.get();
        Clock clockInstance = clock.get();

        // The duration is read once per get() call, so a later change to the setting affects only
        // providers built afterwards.
        CachedSignalProvider cachedProvider = new CachedSignalProvider(signalSource, CacheDurations.CACHE_DURATION.get(), clockInstance);
        // The check cannot fail here, because the value is a newly constructed object.
        return Preconditions.checkNotNull(((CachedSignalProvider) cachedProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}

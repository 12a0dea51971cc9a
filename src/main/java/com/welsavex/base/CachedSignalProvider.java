/*
 * Wraps a signal source and reuses its most recent future until the stored expiry passes. The
 * cached CacheEntry sits in an AtomicReference, so readers always see a complete entry. A failed
 * future stays cached until it expires.
 */
package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReference;
import com.google.common.util.concurrent.ListenableFuture;

public final class CachedSignalProvider<S extends BundleWriter<?>> implements SignalSource<S> {
    private final SignalSource<S> delegate;
    private final long cacheDurationMs;
    private final Clock clock;
    private final AtomicReference<CacheEntry<S>> cache = new AtomicReference<>();

    public CachedSignalProvider(SignalSource<S> delegate, long durationMs, Clock clock) {
        this.clock = clock;
        this.delegate = delegate;
        this.cacheDurationMs = durationMs;
    }

    @Override
    public final ListenableFuture<S> get() {
        // The comparison is strict, so with an expiry of 11000 the entry is reused at now 11000
        // and replaced at 11001.
        CacheEntry<S> current = cache.get();
        // Request a fresh future when nothing is cached or the cached one has expired.
        if (current == null || current.expiryTime < current.clock.now()) {
            // The delegate is called only when a new entry is needed, and the new entry's expiry
            // starts from the current clock time.
            current = new CacheEntry<>(delegate.get(), cacheDurationMs, clock);
            cache.set(current);
        }
        return current.future;
    }
}

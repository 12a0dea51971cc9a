package com.welsavex.base;

final class CacheEntry<S extends BundleWriter<?>> {
    public final AdFuture<S> future;
    final Clock clock;
    final long expiryTime;

    public CacheEntry(AdFuture<S> future, long durationMs, Clock clock) {
        this.future = future;
        this.clock = clock;
        // Fixed at creation as the clock time plus durationMs, in the clock's units.
        expiryTime = clock.now() + durationMs;
    }
}

/*
 * Pairs a signal future with the absolute time at which it stops being reusable.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.ListenableFuture;

final class CacheEntry<S extends BundleWriter<?>> {
    public final ListenableFuture<S> future;
    final Clock clock;
    final long expiryTime;

    public CacheEntry(ListenableFuture<S> future, long durationMs, Clock clock) {
        this.future = future;
        this.clock = clock;
        // The expiry time is fixed at construction. For example, a now of 1000 and a duration of
        // 10000 give 11000.
        expiryTime = clock.now() + durationMs;
    }
}

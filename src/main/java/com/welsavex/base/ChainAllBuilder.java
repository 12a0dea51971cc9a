/*
 * Starts a chain that waits on several futures at once and then runs one Callable, giving a
 * ChainedFuture whose predecessor tracks the whole group.
 */
package com.welsavex.base;

import java.util.List;
import java.util.concurrent.Callable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.Futures.FutureCombiner;
import com.google.common.util.concurrent.ListenableFuture;

public final class ChainAllBuilder {
    private final AsyncChainFactory factory;
    private final Object key;
    private final List<ListenableFuture<?>> futures;

    ChainAllBuilder(AsyncChainFactory factory, Object key, List futures) {
        this.factory = factory;
        this.key = key;
        this.futures = futures;
    }

    public final <O> ChainedFuture<O> call(Callable<O> callback) {
        // If any input fails, both futures built below fail instead of running their callable.
        FutureCombiner combiner = Futures.whenAllSucceed(futures);
        // This future completes with null once all inputs succeed and becomes the chain's
        // predecessor. It is kept apart from the user callback, which runs on factory.executor.
        ListenableFuture nullFuture = combiner.call(NullCallable.INSTANCE, AdsGlobals.callbackExecutor);
        return new ChainedFuture<>(factory, key, nullFuture, futures, combiner.call(callback, factory.executor));
    }
}

/*
 * Starts a chain with no real predecessor. Each ChainedFuture made here uses the already-completed
 * NULL_FUTURE as predecessor and an empty predecessor list, so the predecessor hook added by build
 * runs as soon as it is registered.
 */
package com.welsavex.base;

import java.util.Collections;
import java.util.concurrent.Callable;
import com.google.common.util.concurrent.ListenableFuture;

public final class SingleChainBuilder {
    final AsyncChainFactory factory;
    private final Object key;

    SingleChainBuilder(
            AsyncChainFactory factory,
            Object key
    ) {
        this.factory = factory;
        this.key = key;
    }

    public final <O> ChainedFuture<O> then(ListenableFuture<O> future) {
        return new ChainedFuture(factory, key, AsyncChainFactory.NULL_FUTURE, Collections.emptyList(), future);
    }

    final <O> ChainedFuture<O> call(Callable<O> callback, AdExecutor executor) {
        // The callback is given to the executor passed in, not to factory.executor, so the caller
        // chooses where it runs.
        return new ChainedFuture(factory, key, AsyncChainFactory.NULL_FUTURE, Collections.emptyList(), executor.submit(callback));
    }

    public final ChainedFuture<?> run(RemoteAction action, AdExecutor executor) {
        return call(new RemoteActionCallable(action), executor);
    }
}

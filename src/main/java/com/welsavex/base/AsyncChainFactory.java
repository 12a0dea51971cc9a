/*
 * Starting point for building keyed future chains. Each begin overload returns a builder or
 * ChainedFuture that holds this factory, so later steps reuse its executor, scheduler and
 * listener, and tagOf supplies a tag when none is given.
 */
package com.welsavex.base;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class AsyncChainFactory<E> {
    /**
     * An already-completed future used as the predecessor of chains that have none, so build
     * always has something to attach its hook to.
     */
    static final ListenableFuture<?> NULL_FUTURE = Futures.immediateFuture(null);
    final AdExecutor executor;
    final ScheduledExecutorService scheduler;
    final ChainListener<E> listener;

    public AsyncChainFactory(
            AdExecutor executor,
            ScheduledExecutorService scheduler,
            ChainListener<E> listener
    ) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.listener = listener;
    }

    public final SingleChainBuilder begin(E key) {
        return new SingleChainBuilder(this, key);
    }

    public final <I> ChainedFuture<I> begin(E key, ListenableFuture<I> future) {
        // The one future serves as predecessor, as the only element of the predecessor list and as
        // the current value.
        return new ChainedFuture<>(this, key, future, Collections.singletonList(future), future);
    }

    public final ChainAllBuilder begin(E key, final ListenableFuture<?>... futures) {
        return new ChainAllBuilder(this, key, Arrays.asList(futures));
    }

    protected abstract String tagOf(E e);
}

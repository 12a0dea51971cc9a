/*
 * Immutable step in a keyed future chain. transform, then, catching and withTimeout each return a
 * new ChainedFuture around a derived future, keeping the factory, key, tag and predecessor. build
 * wraps the final future in a TaggedFuture, reports it to the factory listener and hooks the
 * completion callbacks; begin does the same and then starts a new chain on the built future.
 */
package com.welsavex.base;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ChainedFuture<O> {
    final AsyncChainFactory factory;
    final Object key;
    final ListenableFuture<O> future;
    /**
     * Null unless set; build then falls back to factory.tagOf(key).
     */
    private final String tag;
    final ListenableFuture<?> previous;
    final List<ListenableFuture<?>> previousList;

    ChainedFuture(
            AsyncChainFactory factory,
            Object key,
            String tag,
            ListenableFuture previous,
            List previousList,
            ListenableFuture future
    ) {
        this.factory = factory;
        this.key = key;
        this.tag = tag;
        this.previous = previous;
        this.previousList = previousList;
        this.future = future;
    }

    ChainedFuture(
            AsyncChainFactory factory,
            Object key,
            ListenableFuture previous,
            List previousList,
            ListenableFuture future
    ) {
        this(factory, key, null, previous, previousList, future);
    }

    public final <O2> ChainedFuture<O2> transform(AsyncFunction<O, O2> function) {
        // The function runs on factory.executor only after the current future succeeds; a failure
        // skips it and passes through.
        return transformAsync(new AsyncFunctionAdapter(function));
    }

    public final <O2> ChainedFuture<O2> transformAsync(com.google.common.util.concurrent.AsyncFunction<O, O2> function) {
        return transformAsync(function, factory.executor);
    }

    private final <O2> ChainedFuture<O2> transformAsync(com.google.common.util.concurrent.AsyncFunction<O, O2> function, Executor executor) {
        return new ChainedFuture(factory, key, tag, previous, previousList, Futures.transformAsync(future, function, executor));
    }

    public final <O2> ChainedFuture<O2> then(final ListenableFuture<O2> future) {
        // The result of this step is ignored. If this step fails, the given future is never
        // reached and the failure passes on.
        return transformAsync(new ConstantFunction(future), AdsGlobals.callbackExecutor);
    }

    public final <T extends Throwable> ChainedFuture<O> catching(
            Class<T> exceptionType,
            com.google.common.util.concurrent.AsyncFunction<T, O> function
    ) {
        // Only a failure of type exceptionType reaches the handler; all other outcomes pass
        // through unchanged.
        return new ChainedFuture(
                factory, key, tag, previous, previousList,
                Futures.catchingAsync(future, exceptionType, function, factory.executor)
        );
    }

    public final ChainedFuture<O> withTimeout(
            long timeout,
            TimeUnit unit
    ) {
        // When the time runs out, the output fails with TimeoutException and Guava cancels the
        // wrapped future.
        return new ChainedFuture<>(
                factory, key, tag, previous, previousList,
                Futures.withTimeout(future, timeout, unit, factory.scheduler)
        );
    }

    public final TaggedFuture build() {
        TaggedFuture taggedFuture = new TaggedFuture(
                key,
                tag == null ? factory.tagOf(key) : tag,
                future
        );
        // onStart is reported before the hooks are added, so even an already finished future
        // reaches the listener's onStart first.
        factory.listener.onStart(taggedFuture);
        previous.addListener(new ChainCompletionRunnable(this, taggedFuture), AdsGlobals.callbackExecutor);
        Futures.addCallback(taggedFuture, new ChainCompletionListener(this, taggedFuture), AdsGlobals.callbackExecutor);
        return taggedFuture;
    }

    public final ChainedFuture begin(Object key) {
        // The built future becomes the predecessor of the new chain.
        return factory.begin(key, build());
    }
}

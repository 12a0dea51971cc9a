/*
 * ListenableFuture that forwards every future operation to a delegate while carrying a key and a
 * tag string for listeners. Cancelling it cancels the delegate, and its completion, result and
 * listeners all come from the delegate.
 */
package com.welsavex.base;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.google.common.util.concurrent.ListenableFuture;

public final class TaggedFuture<E, V> implements ListenableFuture<V> {
    final E key;
    final String tag;
    private final ListenableFuture<V> delegate;

    public TaggedFuture(
            E key,
            String tag,
            ListenableFuture<V> delegate
    ) {
        this.key = key;
        this.tag = tag;
        this.delegate = delegate;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final String toString() {
        String tag = this.tag;
        int identityHashCode = System.identityHashCode(this);
        // The extra twelve characters fit "@" plus the longest int text, which is eleven
        // characters, as in -2147483648. A null tag prints as "null" and counts as four
        // characters.
        int capacity = String.valueOf(tag).length() + 12;
        // Example: tag "ab" gives a capacity of 14 and text such as "ab@12345", using this
        // wrapper's identity hash, not the delegate's.
        return new StringBuilder(capacity).append(tag).append("@").append(identityHashCode).toString();
    }
}

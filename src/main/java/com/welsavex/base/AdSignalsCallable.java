/*
 * Joins two string futures into one AdSignals. When call runs after both futures have finished, as
 * AdSignalsProvider2 arranges, the get calls return at once. A failed input makes call throw
 * ExecutionException, which fails the combined future.
 */
package com.welsavex.base;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import com.google.common.util.concurrent.ListenableFuture;

final class AdSignalsCallable implements Callable {
    private final ListenableFuture firstFuture;
    private final ListenableFuture secondFuture;

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        ListenableFuture initialFuture = this.firstFuture;
        ListenableFuture secondFuture = this.secondFuture;
        // A null first value, which AdSignalsProvider2 supplies when its flag is off, becomes a
        // null doritos field.
        return new AdSignals((String) initialFuture.get(), (String) secondFuture.get());
    }

    AdSignalsCallable(ListenableFuture firstFuture, ListenableFuture secondFuture) {
        this.firstFuture = firstFuture;
        this.secondFuture = secondFuture;
    }
}

package com.welsavex.base;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * AdSignalsProvider2 runs this after both futures complete. If either failed, its get throws
 * ExecutionException, and call passes it on.
 */
final class AdSignalsCallable implements Callable {
    private final AdFuture firstFuture;
    private final AdFuture secondFuture;

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        AdFuture initialFuture = this.firstFuture;
        AdFuture secondFuture = this.secondFuture;
        return new AdSignals((String) initialFuture.get(), (String) secondFuture.get());
    }

    AdSignalsCallable(AdFuture firstFuture, AdFuture secondFuture) {
        this.firstFuture = firstFuture;
        this.secondFuture = secondFuture;
    }
}

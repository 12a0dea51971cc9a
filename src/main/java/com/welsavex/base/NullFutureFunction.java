package com.welsavex.base;

/**
 * Shared, stateless fallback that maps any input to an already completed null future.
 */
final class NullFutureFunction implements FutureFunction {
    static final FutureFunction INSTANCE = new NullFutureFunction();

    @Override
    public final AdFuture apply(Object input) {
        return AdFutures.immediateFuture(null);
    }

    private NullFutureFunction() {
    }
}

/*
 * Stateless, singleton Guava async function that always returns an already-completed null future.
 * ArCoreSignalProvider uses it to replace any failure with a null result.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class NullFutureFunction implements AsyncFunction {
    static final AsyncFunction INSTANCE = new NullFutureFunction();

    @Override
    public final ListenableFuture apply(Object input) {
        // The failure passed in is discarded, so callers cannot tell a timeout from any other
        // error.
        return Futures.immediateFuture(null);
    }

    private NullFutureFunction() {
    }
}

/*
 * Guava AsyncFunction that ignores its input and returns the same stored future on every call;
 * ChainedFuture.then uses it to continue with a fixed future.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

final class ConstantFunction implements AsyncFunction {
    private final ListenableFuture value;

    ConstantFunction(ListenableFuture value) {
        this.value = value;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        return value;
    }
}

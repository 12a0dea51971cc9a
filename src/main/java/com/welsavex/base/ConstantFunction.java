package com.welsavex.base;

final class ConstantFunction implements FutureFunction {
    private final AdFuture value;

    ConstantFunction(AdFuture value) {
        this.value = value;
    }

    @Override
    public final AdFuture apply(Object input) {
        return value;
    }
}

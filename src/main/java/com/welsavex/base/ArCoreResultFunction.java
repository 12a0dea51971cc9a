package com.welsavex.base;

final class ArCoreResultFunction implements ResultTransform {
    private final ArCoreSignalProvider provider;

    ArCoreResultFunction(ArCoreSignalProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object apply(Object input) {
        // A null input would throw NullPointerException when unboxed into the writer's boolean.
        Boolean result = (Boolean) input;
        return new ArCoreBundleWriter(result);
    }
}

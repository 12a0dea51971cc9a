/*
 * Guava function that wraps the Boolean readiness result in an ArCoreBundleWriter.
 */
package com.welsavex.base;

import com.google.common.base.Function;

final class ArCoreResultFunction implements Function {
    private final ArCoreSignalProvider provider;

    ArCoreResultFunction(ArCoreSignalProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object apply(Object input) {
        // Auto-unboxing means a null input would throw. Inside ArCoreSignalProvider, that failure
        // is turned into a null writer by the catch stage.
        Boolean result = (Boolean) input;
        return new ArCoreBundleWriter(result);
    }
}

/*
 * Task that encodes the provider's eids list with the provider's encoder and wraps the result in
 * EidSignals; it reads both fields when it runs.
 */
package com.welsavex.base;

import java.util.concurrent.Callable;

final class EidSignalCallable implements Callable {
    private final EidSignalProvider source;

    @Override
    public final Object call() {
        EidSignalProvider provider = this.source;
        return new EidSignals(provider.encoder.encode(provider.eids));
    }

    EidSignalCallable(EidSignalProvider provider) {
        this.source = provider;
    }
}

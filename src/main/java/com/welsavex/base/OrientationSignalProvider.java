/*
 * Signal source that submits an OrientationCallable, bound to this provider, to the injected
 * AdExecutor and returns its future.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.ListenableFuture;

public final class OrientationSignalProvider implements SignalSource<OrientationBundleWriter> {
    private final AdExecutor futures;
    /**
     * This field is package-private because OrientationCallable reads it.
     */
    final AdConfig2 settings;

    public OrientationSignalProvider(AdExecutor futuresExecutor, AdConfig2 config2) {
        this.futures = futuresExecutor;
        this.settings = config2;
    }

    @Override
    public final ListenableFuture<OrientationBundleWriter> get() {
        return this.futures.submit(new OrientationCallable(this));
    }
}

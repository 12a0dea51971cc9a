/*
 * Signal source that submits a ConsentSignalsCallable, bound to this provider, to the injected
 * AdExecutor and returns its future.
 */
package com.welsavex.base;

import android.content.Context;
import com.google.common.util.concurrent.ListenableFuture;

public final class ConsentSignalProvider implements SignalSource<ConsentBundleWriter> {
    /**
     * This field is package-private because ConsentSignalsCallable reads the context from it.
     */
    final Context context;
    private final AdExecutor futures;

    ConsentSignalProvider(Context context, AdExecutor futures) {
        this.context = context;
        this.futures = futures;
    }

    @Override
    public final ListenableFuture<ConsentBundleWriter> get() {
        ConsentSignalsCallable callable = new ConsentSignalsCallable(this);
        return futures.submit(callable);
    }
}

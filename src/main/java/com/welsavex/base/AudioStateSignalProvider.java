/*
 * Signal source that submits an AudioStateCallable, bound to this provider, to the injected
 * AdExecutor and returns its future.
 */
package com.welsavex.base;

import android.content.Context;
import com.google.common.util.concurrent.ListenableFuture;

public final class AudioStateSignalProvider implements SignalSource<AudioState> {
    private final AdExecutor futures;
    /**
     * This field is package-private because AudioStateCallable reads it.
     */
    final Context context;

    public AudioStateSignalProvider(AdExecutor futures, Context context) {
        this.futures = futures;
        this.context = context;
    }

    @Override
    public final ListenableFuture<AudioState> get() {
        return this.futures.submit(new AudioStateCallable(this));
    }
}

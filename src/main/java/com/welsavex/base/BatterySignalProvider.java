/*
 * Signal source that submits a BatteryCallable, bound to this provider, to the injected AdExecutor
 * and returns its future.
 */
package com.welsavex.base;

import android.content.Context;
import com.google.common.util.concurrent.ListenableFuture;

public final class BatterySignalProvider implements SignalSource<BatteryBundleWriter> {
    /**
     * This field is package-private and is not read within this class.
     */
    final Context context;
    private final AdExecutor futures;

    public BatterySignalProvider(AdExecutor futures, Context context) {
        this.futures = futures;
        this.context = context;
    }

    @Override
    public final ListenableFuture<BatteryBundleWriter> get() {
        AdExecutor executor = this.futures;
        BatteryCallable callable = new BatteryCallable(this);
        // Each call submits a new task. Repeated calls are cached only when this source is wrapped
        // in a CachedSignalProvider.
        return executor.submit(callable);
    }
}

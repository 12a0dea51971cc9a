/*
 * Dagger-style factory that builds a new BatterySignalProvider on each get() call from an
 * AdExecutor provider and a Context provider. Unlike the other factories, it has a public
 * constructor and no create method.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BatterySignalProvider_Factory implements Factory {
    private final Provider<AdExecutor> futures;
    private final Provider<Context> context;

    public BatterySignalProvider_Factory(Provider<AdExecutor> futures, Provider<Context> context) {
        this.futures = futures;
        this.context = context;
    }

    @Override
    public final Object get() {
        AdExecutor executor = futures.get();
        Context ctx = context.get();
        // The constructor takes the executor first, the reverse of ConsentSignalProvider's order.
        BatterySignalProvider provider = new BatterySignalProvider(executor, ctx);
        return provider;
    }
}

/*
 * Dagger-style factory that builds a new ConsentSignalProvider on each get() call from a Context
 * provider and an AdExecutor provider. Callers reach it only through its static create method.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConsentSignalProvider_Factory implements Factory {
    private final Provider<Context> context;
    private final Provider<AdExecutor> futures;

    private ConsentSignalProvider_Factory(Provider<Context> context, Provider<AdExecutor> futures) {
        this.context = context;
        this.futures = futures;
    }

    public static ConsentSignalProvider_Factory create(Provider<Context> context, Provider<AdExecutor> futures) {
        return new ConsentSignalProvider_Factory(context, futures);
    }

    @Override
    public final Object get() {
        // The context is fetched first and passed first, matching this provider's constructor
        // order.
        Context ctx = context.get();
        AdExecutor executor = futures.get();
        return new ConsentSignalProvider(ctx, executor);
    }
}

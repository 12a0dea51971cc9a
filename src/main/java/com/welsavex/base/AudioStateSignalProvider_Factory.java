/*
 * Dagger-style factory that builds a new AudioStateSignalProvider on each get() call. It takes an
 * AdExecutor and a Context from its providers, queries both on every call, and is reached only
 * through its static create method.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AudioStateSignalProvider_Factory implements Factory {
    private final Provider<AdExecutor> futures;
    private final Provider<Context> context;

    private AudioStateSignalProvider_Factory(Provider<AdExecutor> futures, Provider<Context> context) {
        this.futures = futures;
        this.context = context;
    }

    public static AudioStateSignalProvider_Factory create(Provider<AdExecutor> futures, Provider<Context> context) {
        return new AudioStateSignalProvider_Factory(futures, context);
    }

    @Override
    public final Object get() {
        // The executor is fetched first and passed first, matching the constructor parameter
        // order.
        AdExecutor executor = futures.get();
        Context ctx = context.get();
        return new AudioStateSignalProvider(executor, ctx);
    }
}

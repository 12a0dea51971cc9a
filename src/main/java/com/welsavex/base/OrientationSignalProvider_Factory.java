/*
 * Dagger-style factory that builds a new OrientationSignalProvider on each get() call from an
 * AdExecutor provider and an AdConfig2 provider. Both providers are queried every call, and the
 * static create method is the only way to get a factory.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrientationSignalProvider_Factory implements Factory {
    private final Provider<AdExecutor> futures;
    private final Provider<AdConfig2> settings;

    private OrientationSignalProvider_Factory(Provider<AdExecutor> futuresProvider, Provider<AdConfig2> settingsProvider) {
        this.futures = futuresProvider;
        this.settings = settingsProvider;
    }

    public static OrientationSignalProvider_Factory create(Provider<AdExecutor> futuresProvider, Provider<AdConfig2> settingsProvider) {
        return new OrientationSignalProvider_Factory(futuresProvider, settingsProvider);
    }

    @Override
    public final Object get() {
        // The executor comes first, matching the constructor. A new provider is built every time,
        // so each one holds the settings returned by that call.
        AdExecutor executor = futures.get();
        AdConfig2 config = settings.get();
        return new OrientationSignalProvider(executor, config);
    }
}

/*
 * Dagger-style factory that keeps one Provider per AdSignalsProvider constructor argument. It
 * builds a fresh AdSignalsProvider on every get() call. Nothing is cached here, so each call asks
 * all four providers again and passes their values through in constructor order.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdSignalsProvider_Factory implements Factory {
    private final Provider<CachedSignalProvider<SignalBundleWriter>> signalsProvider;
    private final Provider<AdConfig2> settings;
    private final Provider<Context> context;
    private final Provider<AdInfo> adInfo;

    /**
     * The constructor is private, so callers must go through the static create method.
     */
    private AdSignalsProvider_Factory(Provider<CachedSignalProvider<SignalBundleWriter>> signalsProvider,
                                      Provider<AdConfig2> settings,
                                      Provider<Context> context,
                                      Provider<AdInfo> adInfo) {
        this.signalsProvider = signalsProvider;
        this.settings = settings;
        this.context = context;
        this.adInfo = adInfo;
    }

    public static AdSignalsProvider_Factory create(Provider<CachedSignalProvider<SignalBundleWriter>> signalsProvider,
                                                   Provider<AdConfig2> settings,
                                                   Provider<Context> context,
                                                   Provider<AdInfo> adInfo) {
        return new AdSignalsProvider_Factory(signalsProvider, settings, context, adInfo);
    }

    /**
     * Factory is used as a raw type, so get() returns Object and callers must cast to
     * AdSignalsProvider.
     */
    @Override
    public final Object get() {
        // The four providers are queried in the same order as the constructor parameters. A scoped
        // provider may hand back a shared instance, while an unscoped one builds a new value each
        // time.
        CachedSignalProvider<SignalBundleWriter> signalProvider = signalsProvider.get();
        AdConfig2 config = settings.get();
        Context ctx = context.get();
        AdInfo info = adInfo.get();
        return new AdSignalsProvider(signalProvider, config, ctx, info);
    }
}

/*
 * Dagger factory that assembles an AdLoadCallable from six providers, fetching each dependency
 * anew on every get() call. Nothing is cached here, so whether the same context, executor or
 * settings object is reused depends entirely on how the providers are scoped.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.zza;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdLoadCallableFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<AdsSettings> adsSettingsProvider;
    private final Provider<AdSize2> analyticsProvider;
    private final Provider<zza> adsCoreProvider;
    private final Provider<AdManagerFactoryBase> adManagerFactoryProvider;

    public AdLoadCallableFactory(Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<AdsSettings> adsSettingsProvider, Provider<AdSize2> analyticsProvider, Provider<zza> adsCoreProvider, Provider<AdManagerFactoryBase> adManagerFactoryProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.adsSettingsProvider = adsSettingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.adsCoreProvider = adsCoreProvider;
        this.adManagerFactoryProvider = adManagerFactoryProvider;
    }

    @Override
    public final Object get() {
        // Each provider is queried once per call, in the order the constructor takes its
        // arguments.
        return new AdLoadCallable(contextProvider.get(), executorProvider.get(), adsSettingsProvider.get(), analyticsProvider.get(), adsCoreProvider.get(), adManagerFactoryProvider.get());
    }
}

/*
 * Dagger factory for AdManager. Instances come only from the static create() method, because the
 * constructor is private, and get() pulls one value from each of nine providers to construct a new
 * AdManager per call. Because nothing is cached, two calls to get() yield distinct managers,
 * though they may share dependencies when the providers are scoped.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.zza;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdManagerFactory implements Factory {
    private final Provider<AdManagerFactoryBase> adManagerFactoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AdConfig2> configProvider;
    private final Provider<AdsSettings> signalsProvider;
    private final Provider<AdSize2> settingsProvider;
    private final Provider<zza> adsCoreProvider;
    private final Provider<AdRenderer> rendererProvider;
    private final Provider<DelayedTaskScheduler> overlayProvider;
    /**
     * Supplies an AdLifecycleFactory, which AdManager stores as its lifecycle helper.
     */
    private final Provider<AdLifecycleFactory> lifecycleProvider;

    private AdManagerFactory(Provider<AdManagerFactoryBase> adManagerFactoryProvider, Provider<Context> contextProvider, Provider<AdConfig2> configProvider, Provider<AdsSettings> signalsProvider, Provider<AdSize2> settingsProvider, Provider<zza> adsCoreProvider, Provider<AdRenderer> rendererProvider, Provider<DelayedTaskScheduler> overlayProvider, Provider<AdLifecycleFactory> lifecycleProvider) {
        this.adManagerFactoryProvider = adManagerFactoryProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.signalsProvider = signalsProvider;
        this.settingsProvider = settingsProvider;
        this.adsCoreProvider = adsCoreProvider;
        this.rendererProvider = rendererProvider;
        this.overlayProvider = overlayProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static AdManagerFactory create(Provider<AdManagerFactoryBase> adManagerFactoryProvider, Provider<Context> contextProvider, Provider<AdConfig2> configProvider, Provider<AdsSettings> signalsProvider, Provider<AdSize2> settingsProvider, Provider<zza> adsCoreProvider, Provider<AdRenderer> rendererProvider, Provider<DelayedTaskScheduler> overlayProvider, Provider<AdLifecycleFactory> lifecycleProvider) {
        return new AdManagerFactory(adManagerFactoryProvider, contextProvider, configProvider, signalsProvider, settingsProvider, adsCoreProvider, rendererProvider, overlayProvider, lifecycleProvider);
    }

    @Override
    public final Object get() {
        // Argument order must match AdManager's constructor, which takes the base factory first
        // and the config before the signals collector; the providers named settingsProvider and
        // overlayProvider feed analyticsReporter and overlayHelper respectively.
        return new AdManager(this.adManagerFactoryProvider.get(), this.contextProvider.get(), this.configProvider.get(), this.signalsProvider.get(), this.settingsProvider.get(), this.adsCoreProvider.get(), this.rendererProvider.get(), this.overlayProvider.get(), this.lifecycleProvider.get());
    }
}

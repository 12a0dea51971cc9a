/*
 * Dagger factory that constructs a new AppOpenAdLoader on every get, reading each of its six
 * providers at that point.
 */
package com.welsavex.base;

import android.content.Context;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppOpenAdLoaderFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<AdComponent> schedulerProvider;
    private final Provider<RequestHandler<AppOpenComponent, LoadedAppOpenAd>> adFactoryProvider;
    private final Provider<AdListenerProxy> requestBuilderProvider;
    private final Provider<RequestConfigBuilder> requestFactoryProvider;

    public AppOpenAdLoaderFactory(Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<AdComponent> schedulerProvider, Provider<RequestHandler<AppOpenComponent, LoadedAppOpenAd>> adFactoryProvider, Provider<AdListenerProxy> requestBuilderProvider, Provider<RequestConfigBuilder> requestFactoryProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.adFactoryProvider = adFactoryProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public final Object get() {
        // The arguments follow the AppOpenAdLoader constructor order. The RequestConfigBuilder is
        // mutated by loadAd under the loader's own lock only. So if the provider hands one
        // instance to two loaders, their loads could write it at the same time.
        return new AppOpenAdLoader(this.contextProvider.get(), this.executorProvider.get(), this.schedulerProvider.get(), this.adFactoryProvider.get(), this.requestBuilderProvider.get(), this.requestFactoryProvider.get());
    }
}

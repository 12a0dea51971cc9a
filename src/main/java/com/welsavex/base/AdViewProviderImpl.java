package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcwr;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Holds the context and ad unit id given at build time. It wires the app-open loader and the view
 * over providers taken from the parent AppComponent.
 */
final class AdViewProviderImpl implements AdViewProvider {
    private final AppComponent parent;
    private Provider<Context> contextProvider;
    private Provider<String> adUnitIdProvider;
    private Provider<RequestHandler<AppOpenComponent, AppOpenAd>> requestHandlerProvider;
    private Provider<AdListenerProxy> listenerProxyProvider;
    private Provider<AppOpenAdLoader> appOpenAdLoaderProvider;
    private Provider<zzcwr> adViewProvider;

    private AdViewProviderImpl(AppComponent appComponent, Context context, String adUnitId) {
        parent = appComponent;
        contextProvider = InstanceFactory.create(context);
        adUnitIdProvider = InstanceFactory.create(adUnitId);
        // Not cached itself, but it is only read by the cached loader below, so it is asked once
        // through that path.
        requestHandlerProvider = new AppOpenRequestHandlerFactory(contextProvider, parent.proxyConfigProvider, parent.requestQueueProvider);
        listenerProxyProvider = DoubleCheck.provider(new AdListenerProxyProvider(parent.proxyConfigProvider));
        appOpenAdLoaderProvider = DoubleCheck.provider(new AppOpenAdLoaderFactory(contextProvider, parent.executorProvider, parent.listenerRegistryProvider, requestHandlerProvider, listenerProxyProvider, AdLoaderOptionsFactory.getInstance()));
        // Cached, so every getAdView() on this instance returns the same view object.
        adViewProvider = DoubleCheck.provider(new AdViewFactory(parent.listenerRegistryProvider, contextProvider, adUnitIdProvider, appOpenAdLoaderProvider, listenerProxyProvider, parent.versionInfoProvider));
    }

    @Override
    public final zzcwr getAdView() {
        return adViewProvider.get();
    }

    // Entry point for the builder; the trailing byte only distinguishes the signature.
    AdViewProviderImpl(AppComponent appComponent, Context context, String adUnitId, byte marker) {
        this(appComponent, context, adUnitId);
    }
}

/*
 * Dagger factory that builds a new zzcwr on every get, reading each of its six providers once per
 * call.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcwr;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdViewFactory implements Factory {
    private final Provider<AdComponent> componentProvider;
    private final Provider<Context> contextProvider;
    private final Provider<String> adUnitIdProvider;
    private final Provider<AppOpenAdLoader> loaderProvider;
    private final Provider<AdListenerProxy> listenerProvider;
    private final Provider<AdSize2> adSizeProvider;

    public AdViewFactory(Provider<AdComponent> componentProvider, Provider<Context> contextProvider, Provider<String> adUnitIdProvider, Provider<AppOpenAdLoader> loaderProvider, Provider<AdListenerProxy> listenerProvider, Provider<AdSize2> adSizeProvider) {
        this.componentProvider = componentProvider;
        this.contextProvider = contextProvider;
        this.adUnitIdProvider = adUnitIdProvider;
        this.loaderProvider = loaderProvider;
        this.listenerProvider = listenerProvider;
        this.adSizeProvider = adSizeProvider;
    }

    @Override
    public final Object get() {
        // The arguments follow the zzcwr constructor's parameter order: component, context, ad
        // unit ID, loader, listener proxy, then size.
        return new zzcwr(componentProvider.get(), contextProvider.get(), adUnitIdProvider.get(), loaderProvider.get(), listenerProvider.get(), adSizeProvider.get());
    }
}

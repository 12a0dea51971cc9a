/*
 * Dagger factory that builds a new AdComponent from five providers on every get(), passing one
 * fresh value from each in constructor order. Provider field names do not match the types they
 * supply: webViewProvider yields an AdEventListener, signalsProvider an AdMetadataBroadcaster,
 * settingsProvider an AdOverlayBroadcaster and overlayProvider an AppEventBroadcaster.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoreComponentsFactory implements Factory {
    private final Provider<AdDataModel> adRequestHelperProvider;
    private final Provider<AdEventListener> webViewProvider;
    private final Provider<AdMetadataBroadcaster> signalsProvider;
    private final Provider<AdOverlayBroadcaster> settingsProvider;
    private final Provider<AppEventBroadcaster> overlayProvider;

    public CoreComponentsFactory(Provider<AdDataModel> adRequestHelperProvider, Provider<AdEventListener> webViewProvider, Provider<AdMetadataBroadcaster> signalsProvider, Provider<AdOverlayBroadcaster> settingsProvider, Provider<AppEventBroadcaster> overlayProvider) {
        this.adRequestHelperProvider = adRequestHelperProvider;
        this.webViewProvider = webViewProvider;
        this.signalsProvider = signalsProvider;
        this.settingsProvider = settingsProvider;
        this.overlayProvider = overlayProvider;
    }

    @Override
    public final Object get() {
        return new AdComponent(adRequestHelperProvider.get(), webViewProvider.get(), signalsProvider.get(), settingsProvider.get(), overlayProvider.get());
    }
}

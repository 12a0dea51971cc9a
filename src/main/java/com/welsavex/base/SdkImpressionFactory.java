/*
 * Dagger factory that builds a new ImpressionCoordinator on every get, taking the config, recorder
 * and broadcaster from their providers at that moment. Each coordinator has its own once-only
 * flags, so instances from separate calls record and broadcast independently.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SdkImpressionFactory implements Factory {
    private final Provider<AdConfig> adConfigProvider;
    private final Provider<ImpressionRecorder> recorderProvider;
    private final Provider<SignalBroadcaster> broadcasterProvider;

    private SdkImpressionFactory(Provider<AdConfig> adConfigProvider, Provider<ImpressionRecorder> recorderProvider, Provider<SignalBroadcaster> broadcasterProvider) {
        this.adConfigProvider = adConfigProvider;
        this.recorderProvider = recorderProvider;
        this.broadcasterProvider = broadcasterProvider;
    }

    public static SdkImpressionFactory create(Provider<AdConfig> adConfigProvider, Provider<ImpressionRecorder> recorderProvider, Provider<SignalBroadcaster> broadcasterProvider) {
        return new SdkImpressionFactory(adConfigProvider, recorderProvider, broadcasterProvider);
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so callers that need one shared coordinator must keep the
        // instance themselves.
        return new ImpressionCoordinator(adConfigProvider.get(), recorderProvider.get(), broadcasterProvider.get());
    }
}

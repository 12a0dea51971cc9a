/*
 * Dagger factory that makes a fresh AdOverlayBroadcaster per get() call from the listener set the
 * provider supplies.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.overlay.zzo;

import java.util.Set;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdOverlayBroadcasterFactory implements Factory {
    private final Provider<Set<ExecutorWrapper<zzo>>> provider;

    private AdOverlayBroadcasterFactory(Provider<Set<ExecutorWrapper<zzo>>> provider2) {
        this.provider = provider2;
    }

    /**
     * Static creator, since the constructor is private.
     */
    public static AdOverlayBroadcasterFactory create(Provider<Set<ExecutorWrapper<zzo>>> provider2) {
        return new AdOverlayBroadcasterFactory(provider2);
    }

    /**
     * Builds a new broadcaster each call; nothing is cached.
     */
    @Override
    public final Object get() {
        return new AdOverlayBroadcaster(this.provider.get());
    }
}

/*
 * Dagger factory that builds a new AdMetadataBroadcaster on each get() call, fetching the listener
 * set from the injected provider at that moment.
 */
package com.welsavex.base;

import com.google.android.gms.ads.reward.AdMetadataListener;

import java.util.Set;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdMetadataBroadcasterFactory implements Factory {
    private final Provider<Set<ExecutorWrapper<AdMetadataListener>>> provider;

    private AdMetadataBroadcasterFactory(Provider<Set<ExecutorWrapper<AdMetadataListener>>> provider2) {
        this.provider = provider2;
    }

    /**
     * Static creator used in place of the private constructor.
     */
    public static AdMetadataBroadcasterFactory create(Provider<Set<ExecutorWrapper<AdMetadataListener>>> provider2) {
        return new AdMetadataBroadcasterFactory(provider2);
    }

    /**
     * No instance is cached, so each call returns a separate broadcaster.
     */
    @Override
    public final Object get() {
        return new AdMetadataBroadcaster(this.provider.get());
    }
}

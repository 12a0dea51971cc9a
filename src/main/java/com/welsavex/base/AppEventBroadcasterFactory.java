/*
 * Dagger factory that constructs a new AppEventBroadcaster on each get() call, reading the
 * listener set from the provider at that time.
 */
package com.welsavex.base;

import com.google.android.gms.ads.doubleclick.AppEventListener;

import java.util.Set;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppEventBroadcasterFactory implements Factory {
    private final Provider<Set<ExecutorWrapper<AppEventListener>>> provider;

    private AppEventBroadcasterFactory(Provider<Set<ExecutorWrapper<AppEventListener>>> provider2) {
        this.provider = provider2;
    }

    /**
     * Static creator used instead of the private constructor.
     */
    public static AppEventBroadcasterFactory create(Provider<Set<ExecutorWrapper<AppEventListener>>> provider2) {
        return new AppEventBroadcasterFactory(provider2);
    }

    /**
     * No caching here: each call yields a separate broadcaster.
     */
    @Override
    public final Object get() {
        return new AppEventBroadcaster(this.provider.get());
    }
}

/*
 * Dagger factory that builds a new CallbackBroadcaster per get() call from the provider's current
 * listener set.
 */
package com.welsavex.base;

import java.util.Set;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallbackBroadcasterFactory implements Factory {
    private final Provider<Set<ExecutorWrapper<CallbackSource>>> provider;

    private CallbackBroadcasterFactory(Provider<Set<ExecutorWrapper<CallbackSource>>> provider2) {
        this.provider = provider2;
    }

    /**
     * Static creator, needed because the constructor is private.
     */
    public static CallbackBroadcasterFactory create(Provider<Set<ExecutorWrapper<CallbackSource>>> provider2) {
        return new CallbackBroadcasterFactory(provider2);
    }

    /**
     * Every call constructs a separate broadcaster.
     */
    @Override
    public final Object get() {
        return new CallbackBroadcaster(this.provider.get());
    }
}

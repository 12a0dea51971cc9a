/*
 * Dagger factory that creates a new SignalBroadcaster on each get() call from the provider's
 * listener set.
 */
package com.welsavex.base;

import java.util.Set;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignalBroadcasterFactory implements Factory {
    private final Provider<Set<ExecutorWrapper<SignalListener>>> provider;

    private SignalBroadcasterFactory(Provider<Set<ExecutorWrapper<SignalListener>>> provider2) {
        this.provider = provider2;
    }

    /**
     * Static creator, because the constructor is private.
     */
    public static SignalBroadcasterFactory create(Provider<Set<ExecutorWrapper<SignalListener>>> provider2) {
        return new SignalBroadcasterFactory(provider2);
    }

    /**
     * No instance is kept; every call builds one.
     */
    @Override
    public final Object get() {
        return new SignalBroadcaster(this.provider.get());
    }
}

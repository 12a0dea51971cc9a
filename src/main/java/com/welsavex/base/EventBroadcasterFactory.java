/*
 * Dagger factory that makes a new EventBroadcaster per get() call from the provider's listener
 * set.
 */
package com.welsavex.base;

import java.util.Set;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventBroadcasterFactory implements Factory {
    private final Provider<Set<ExecutorWrapper<EventListener>>> provider;

    private EventBroadcasterFactory(Provider<Set<ExecutorWrapper<EventListener>>> provider2) {
        this.provider = provider2;
    }

    /**
     * Static creator standing in for the private constructor.
     */
    public static EventBroadcasterFactory create(Provider<Set<ExecutorWrapper<EventListener>>> provider2) {
        return new EventBroadcasterFactory(provider2);
    }

    /**
     * Nothing is cached; each call builds anew.
     */
    @Override
    public final Object get() {
        return new EventBroadcaster(this.provider.get());
    }
}

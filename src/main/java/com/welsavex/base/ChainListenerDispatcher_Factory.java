/*
 * Dagger factory for ChainListenerDispatcher; because the constructor is private, instances come
 * only from create.
 */
package com.welsavex.base;

import java.util.Set;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChainListenerDispatcher_Factory implements Factory {
    private final Provider<Set<ExecutorWrapper<ChainEventListener>>> listeners;

    private ChainListenerDispatcher_Factory(Provider<Set<ExecutorWrapper<ChainEventListener>>> listeners) {
        this.listeners = listeners;
    }

    public static ChainListenerDispatcher_Factory create(Provider<Set<ExecutorWrapper<ChainEventListener>>> listeners) {
        return new ChainListenerDispatcher_Factory(listeners);
    }

    @Override
    public final Object get() {
        // The provider is queried on every get, so each call builds a new dispatcher over whatever
        // set the provider returns at that moment.
        return new ChainListenerDispatcher(listeners.get());
    }
}

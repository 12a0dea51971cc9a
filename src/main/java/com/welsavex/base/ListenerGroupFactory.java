/*
 * Dagger factory that builds a new ListenerGroup per get() call, taking the CallbackListener set
 * from the provider at that time.
 */
package com.welsavex.base;

import java.util.Set;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListenerGroupFactory implements Factory {
    private final Provider<Set<ExecutorWrapper<CallbackListener>>> provider;

    private ListenerGroupFactory(Provider<Set<ExecutorWrapper<CallbackListener>>> provider2) {
        this.provider = provider2;
    }

    /**
     * Static creator, since the constructor is private.
     */
    public static ListenerGroupFactory create(Provider<Set<ExecutorWrapper<CallbackListener>>> provider2) {
        return new ListenerGroupFactory(provider2);
    }

    /**
     * Each call yields a separate group.
     */
    @Override
    public final Object get() {
        return new ListenerGroup(this.provider.get());
    }
}

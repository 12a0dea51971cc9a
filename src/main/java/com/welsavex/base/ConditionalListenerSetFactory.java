/*
 * Dagger factory for a listener set gated by the LISTENER_ENABLED experiment flag. With the flag
 * on, get returns a one-element set that wraps the provided EventMapListener with the executor;
 * with it off, it returns an empty set. Both providers are called before the flag is checked, so
 * they run even when the result is empty.
 */
package com.welsavex.base;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConditionalListenerSetFactory implements Factory {
    private final Provider<Executor> executorProvider;
    private final Provider<EventMapListener> listenerProvider;

    private ConditionalListenerSetFactory(Provider<Executor> provider, Provider<EventMapListener> provider2) {
        this.executorProvider = provider;
        this.listenerProvider = provider2;
    }

    public static ConditionalListenerSetFactory create(Provider<Executor> provider, Provider<EventMapListener> provider2) {
        return new ConditionalListenerSetFactory(provider, provider2);
    }

    @Override
    public final Object get() {
        Executor executor = (Executor) this.executorProvider.get();
        EventMapListener eventMapListener = (EventMapListener) this.listenerProvider.get();
        return (Set) Preconditions.checkNotNull(((Boolean) SettingsRegistry.getInstance().get(ExperimentFlags.LISTENER_ENABLED)).booleanValue() ? Collections.singleton(new ExecutorWrapper<>(eventMapListener, executor)) : Collections.emptySet(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

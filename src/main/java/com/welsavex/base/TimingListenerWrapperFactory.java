/*
 * Dagger factory that wraps the provided TimingListener with the provided executor in a new
 * ExecutorWrapper on each get call. Each call asks the provider for a listener, so whether the
 * wrappers share start times depends on whether the provider returns the same TimingListener.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimingListenerWrapperFactory implements Factory {
    private final Provider<Executor> executorProvider;
    private final Provider<TimingListener> timingProvider;

    private TimingListenerWrapperFactory(Provider<TimingListener> provider, Provider<Executor> provider2) {
        this.timingProvider = provider;
        this.executorProvider = provider2;
    }

    public static TimingListenerWrapperFactory create(Provider<TimingListener> provider, Provider<Executor> provider2) {
        return new TimingListenerWrapperFactory(provider, provider2);
    }

    @Override
    public final Object get() {
        return (ExecutorWrapper) Preconditions.checkNotNull(new ExecutorWrapper((TimingListener) this.timingProvider.get(), (Executor) this.executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

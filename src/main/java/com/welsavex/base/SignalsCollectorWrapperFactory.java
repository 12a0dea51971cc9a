/*
 * Dagger factory that, on each get call, wraps a RequestSignalsListener and an executor, obtained
 * in that order, in a new ExecutorWrapper. The construction matches the request and response
 * wrapper factories, and the null check passes because the object is always newly created.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignalsCollectorWrapperFactory implements Factory {
    private final Provider<Executor> executorProvider;
    private final Provider<RequestSignalsListener> listenerProvider;

    private SignalsCollectorWrapperFactory(Provider<RequestSignalsListener> provider, Provider<Executor> provider2) {
        this.listenerProvider = provider;
        this.executorProvider = provider2;
    }

    public static SignalsCollectorWrapperFactory create(Provider<RequestSignalsListener> provider, Provider<Executor> provider2) {
        return new SignalsCollectorWrapperFactory(provider, provider2);
    }

    @Override
    public final Object get() {
        return (ExecutorWrapper) Preconditions.checkNotNull(new ExecutorWrapper((RequestSignalsListener) this.listenerProvider.get(), (Executor) this.executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

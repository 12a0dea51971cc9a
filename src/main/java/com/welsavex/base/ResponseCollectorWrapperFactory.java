/*
 * Dagger factory whose get call builds a new ExecutorWrapper around the provided
 * RequestSignalsListener and executor. Its construction is the same as in
 * RequestCollectorWrapperFactory and SignalsCollectorWrapperFactory; only the class name differs.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResponseCollectorWrapperFactory implements Factory {
    private final Provider<Executor> executorProvider;
    private final Provider<RequestSignalsListener> listenerProvider;

    private ResponseCollectorWrapperFactory(Provider<RequestSignalsListener> provider, Provider<Executor> provider2) {
        this.listenerProvider = provider;
        this.executorProvider = provider2;
    }

    public static ResponseCollectorWrapperFactory create(Provider<RequestSignalsListener> provider, Provider<Executor> provider2) {
        return new ResponseCollectorWrapperFactory(provider, provider2);
    }

    @Override
    public final Object get() {
        return (ExecutorWrapper) Preconditions.checkNotNull(new ExecutorWrapper((RequestSignalsListener) this.listenerProvider.get(), (Executor) this.executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

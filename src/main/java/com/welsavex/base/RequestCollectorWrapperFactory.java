/*
 * Dagger factory that, on every get call, wraps the provided RequestSignalsListener together with
 * the provided executor in a new ExecutorWrapper. The listener is obtained before the executor.
 * Because the wrapper is freshly constructed, the non-null check always passes.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestCollectorWrapperFactory implements Factory {
    private final Provider<Executor> executorProvider;
    private final Provider<RequestSignalsListener> listenerProvider;

    private RequestCollectorWrapperFactory(Provider<RequestSignalsListener> provider, Provider<Executor> provider2) {
        this.listenerProvider = provider;
        this.executorProvider = provider2;
    }

    public static RequestCollectorWrapperFactory create(Provider<RequestSignalsListener> provider, Provider<Executor> provider2) {
        return new RequestCollectorWrapperFactory(provider, provider2);
    }

    @Override
    public final Object get() {
        return (ExecutorWrapper) Preconditions.checkNotNull(new ExecutorWrapper((RequestSignalsListener) this.listenerProvider.get(), (Executor) this.executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Dagger factory that pairs a ServiceEventListener with an injected Executor in an
 * ExecutorWrapper.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceExecutorFactory implements Factory<ExecutorWrapper<?>> {
  private final Provider<ServiceEventListener> serviceProvider;

  private final Provider<Executor> executorProvider;

  private ServiceExecutorFactory(Provider<ServiceEventListener> serviceProvider, Provider<Executor> executorProvider) {
    super();
    this.serviceProvider = serviceProvider;
    this.executorProvider = executorProvider;
  }

  public static ServiceExecutorFactory create(Provider<ServiceEventListener> serviceProvider, Provider<Executor> executorProvider) {
    return new ServiceExecutorFactory(serviceProvider, executorProvider);
  }

  /**
   * Both providers are asked on every call, the service listener first. The new wrapper passes
   * Dagger's non-null check and is returned with a wildcard type.
   */
  @Override
  public final ExecutorWrapper<?> get() {
    Provider<ServiceEventListener> serviceProvider = this.serviceProvider;
    Provider<Executor> executorProvider = this.executorProvider;
    return (ExecutorWrapper<?>) Preconditions.checkNotNull(new ExecutorWrapper<>(serviceProvider.get(), executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

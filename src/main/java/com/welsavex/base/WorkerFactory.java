/*
 * Dagger factory that pairs a PageEventListener with an Executor from a provider in an
 * ExecutorWrapper.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkerFactory implements Factory<ExecutorWrapper<?>> {
  private final Provider<PageEventListener> pageProvider;

  private final Provider<Executor> executorProvider;

  private WorkerFactory(Provider<PageEventListener> pageProvider, Provider<Executor> executorProvider) {
    super();
    this.pageProvider = pageProvider;
    this.executorProvider = executorProvider;
  }

  public static WorkerFactory create(Provider<PageEventListener> pageProvider, Provider<Executor> executorProvider) {
    return new WorkerFactory(pageProvider, executorProvider);
  }

  /**
   * The page listener is resolved before the executor, and both come from providers on every call,
   * so the wrapper uses whichever executor the graph binds rather than the global default.
   */
  @Override
  public final ExecutorWrapper<?> get() {
    Provider<PageEventListener> pageProvider = this.pageProvider;
    Provider<Executor> executorProvider = this.executorProvider;
    return (ExecutorWrapper<?>) Preconditions.checkNotNull(new ExecutorWrapper<>(pageProvider.get(), executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

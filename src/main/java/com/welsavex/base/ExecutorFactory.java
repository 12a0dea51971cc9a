/*
 * Dagger factory that pairs a PageEventListener with an injected Executor in an ExecutorWrapper.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExecutorFactory implements Factory<ExecutorWrapper<?>> {
  private final Provider<PageEventListener> pageProvider;

  private final Provider<Executor> executorProvider;

  private ExecutorFactory(Provider<PageEventListener> pageProvider, Provider<Executor> executorProvider) {
    super();
    this.pageProvider = pageProvider;
    this.executorProvider = executorProvider;
  }

  public static ExecutorFactory create(Provider<PageEventListener> pageProvider, Provider<Executor> executorProvider) {
    return new ExecutorFactory(pageProvider, executorProvider);
  }

  /**
   * Each call takes a fresh listener and executor from the providers, page listener first, and
   * returns the wrapper after Dagger's non-null check. The wildcard return type hides the listener
   * type from callers.
   */
  @Override
  public final ExecutorWrapper<?> get() {
    Provider<PageEventListener> pageProvider = this.pageProvider;
    Provider<Executor> executorProvider = this.executorProvider;
    return (ExecutorWrapper<?>) Preconditions.checkNotNull(new ExecutorWrapper<>(pageProvider.get(), executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

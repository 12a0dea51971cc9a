/*
 * Dagger factory that pairs a PageEventListener with an Executor in an ExecutorWrapper typed for
 * CallbackListener.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BridgeFactory implements Factory<ExecutorWrapper<CallbackListener>> {
  private final Provider<PageEventListener> pageProvider;

  private final Provider<Executor> executorProvider;

  private BridgeFactory(Provider<PageEventListener> pageProvider, Provider<Executor> executorProvider) {
    super();
    this.pageProvider = pageProvider;
    this.executorProvider = executorProvider;
  }

  public static BridgeFactory create(Provider<PageEventListener> pageProvider, Provider<Executor> executorProvider) {
    return new BridgeFactory(pageProvider, executorProvider);
  }

  public static ExecutorWrapper<CallbackListener> provideBridge(PageEventListener page, Executor executor) {
    return Preconditions.checkNotNull(new ExecutorWrapper(page, executor), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves the page listener before the executor, then delegates to provideBridge.
   */
  @Override
  public final ExecutorWrapper<CallbackListener> get() {
    return provideBridge(pageProvider.get(), executorProvider.get());
  }
}

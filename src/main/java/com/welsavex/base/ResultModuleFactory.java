/*
 * Dagger factory that wraps an OverlayListener in an ExecutorWrapper on the global default
 * executor.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResultModuleFactory implements Factory<ExecutorWrapper<?>> {
  private final ResultModule module;

  private final Provider<OverlayListener> resultProvider;

  private ResultModuleFactory(ResultModule module, Provider<OverlayListener> resultProvider) {
    super();
    this.module = module;
    this.resultProvider = resultProvider;
  }

  public static ResultModuleFactory create(ResultModule resultModule, Provider<OverlayListener> overlayListenerProvider) {
    return new ResultModuleFactory(resultModule, overlayListenerProvider);
  }

  /**
   * Fetches the listener from the provider on each call; the executor is always
   * AdsGlobals.defaultExecutor, and the wrapper comes back wildcard-typed.
   */
  @Override
  public final ExecutorWrapper<?> get() {
    Provider<OverlayListener> resultProvider = this.resultProvider;
    return (ExecutorWrapper<?>) Preconditions.checkNotNull(new ExecutorWrapper<>(resultProvider.get(), AdsGlobals.defaultExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

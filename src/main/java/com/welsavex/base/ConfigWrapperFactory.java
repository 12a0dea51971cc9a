/*
 * Dagger factory that wraps an AdEventListener3 in an ExecutorWrapper bound to
 * AdsGlobals.defaultExecutor.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigWrapperFactory implements Factory<ExecutorWrapper<?>> {
  private final PageModule module;

  private final Provider<AdEventListener3> listenerProvider;

  private ConfigWrapperFactory(PageModule module, Provider<AdEventListener3> listenerProvider) {
    super();
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  public static ConfigWrapperFactory create(PageModule pageModule, Provider<AdEventListener3> adEventListener3Provider) {
    return new ConfigWrapperFactory(pageModule, adEventListener3Provider);
  }

  /**
   * The executor is the global default rather than an injected one, and a new listener is fetched
   * from the provider on each call.
   */
  @Override
  public final ExecutorWrapper<?> get() {
    Provider<AdEventListener3> listenerProvider = this.listenerProvider;
    return (ExecutorWrapper<?>) Preconditions.checkNotNull(new ExecutorWrapper<>(listenerProvider.get(), AdsGlobals.defaultExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

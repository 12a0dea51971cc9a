/*
 * Dagger factory that wraps a ListenerImpl in an ExecutorWrapper on the global default executor.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReporterFactory implements Factory<ExecutorWrapper<?>> {
  private final ReporterModule module;

  private final Provider<ListenerImpl> reporterProvider;

  private ReporterFactory(ReporterModule module, Provider<ListenerImpl> reporterProvider) {
    super();
    this.module = module;
    this.reporterProvider = reporterProvider;
  }

  public static ReporterFactory create(ReporterModule reporterModule, Provider<ListenerImpl> provider) {
    return new ReporterFactory(reporterModule, provider);
  }

  /**
   * A new ListenerImpl is drawn from the provider on each call; the executor is
   * AdsGlobals.defaultExecutor, not an injected one.
   */
  @Override
  public final ExecutorWrapper<?> get() {
    Provider<ListenerImpl> reporterProvider = this.reporterProvider;
    return (ExecutorWrapper<?>) Preconditions.checkNotNull(new ExecutorWrapper<>(reporterProvider.get(), AdsGlobals.defaultExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

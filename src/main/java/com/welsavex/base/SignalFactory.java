/*
 * Dagger factory that provides a SignalSource, built as a ContextSignalSource from a Context, an
 * AdSize2 and an AdConfig2.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignalFactory implements Factory<SignalSource> {
  private final Provider<Context> contextProvider;

  private final Provider<AdSize2 > signalProvider;

  private final Provider<AdConfig2> configProvider;

  /**
   * The constructor is public, so instances are built directly rather than through a static
   * create.
   */
  public SignalFactory(Provider<Context> contextProvider, Provider<AdSize2 > signalProvider,
                       Provider<AdConfig2> configProvider) {
    super();
    this.contextProvider = contextProvider;
    this.signalProvider = signalProvider;
    this.configProvider = configProvider;
  }

  /**
   * Returns a new ContextSignalSource on each call, typed as the SignalSource interface.
   */
  @Override
  public final SignalSource get() {
    return (SignalSource)Preconditions.checkNotNull(new ContextSignalSource(contextProvider.get(),
                    this.signalProvider.get(),
                    this.configProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that builds a ListenerImpl from five providers.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListenerProvisionFactory implements Factory<ListenerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AdConfig2> configProvider;

  private final Provider<AdSize2 > signalProvider;

  /**
   * Supplies the AdStateProvider, which is the fourth constructor argument.
   */
  private final Provider<AdStateProvider> clientProvider;

  /**
   * Supplies the LoadCallback, which is the fifth constructor argument.
   */
  private final Provider<LoadCallback> clockProvider;

  private ListenerProvisionFactory(Provider<Context> contextProvider, Provider<AdConfig2> configProvider, Provider<AdSize2 > signalProvider, Provider<AdStateProvider> clientProvider, Provider<LoadCallback> clockProvider) {
    super();
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.signalProvider = signalProvider;
    this.clientProvider = clientProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Parameters are stored in order, so adSize2Provider1 fills the AdStateProvider slot and
   * adSize2Provider2 fills the LoadCallback slot.
   */
  public static ListenerProvisionFactory create(Provider<Context> contextProvider, Provider<AdConfig2> adConfig2Provider, Provider<AdSize2 > adSize2Provider, Provider<AdStateProvider> adSize2Provider1, Provider<LoadCallback> adSize2Provider2) {
    return new ListenerProvisionFactory(contextProvider, adConfig2Provider, adSize2Provider, adSize2Provider1, adSize2Provider2);
  }

  /**
   * Resolves all five providers in constructor order and returns a new ListenerImpl on each call.
   */
  @Override
  public final ListenerImpl get() {
    return new ListenerImpl(this.contextProvider.get(),
            this.configProvider.get(),
            this.signalProvider.get(),
            this.clientProvider.get(),
            this.clockProvider.get());
  }
}

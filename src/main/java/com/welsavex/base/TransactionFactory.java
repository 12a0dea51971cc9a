/*
 * Dagger factory that builds an OverlayListener around an AdEventListener.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TransactionFactory implements Factory<OverlayListener> {
  private final Provider<AdEventListener> provider;

  private TransactionFactory(Provider<AdEventListener> provider) {
    super();
    this.provider = provider;
  }

  public static TransactionFactory create(Provider<AdEventListener> adEventListenerProvider) {
    return new TransactionFactory(adEventListenerProvider);
  }

  /**
   * A new OverlayListener is built on each call from the listener the provider currently returns.
   */
  @Override
  public final OverlayListener get() {
    return new OverlayListener(this.provider.get());
  }
}

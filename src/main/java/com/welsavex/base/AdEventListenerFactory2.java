/*
 * Dagger factory that builds an AdEventListener3 from a Clock provider and a RequestTracker
 * provider.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdEventListenerFactory2 implements Factory<AdEventListener3> {
  private final Provider<Clock> clockProvider;

  private final Provider<RequestTracker> trackerProvider;

  private AdEventListenerFactory2(Provider<Clock> clockProvider, Provider<RequestTracker> trackerProvider) {
    super();
    this.clockProvider = clockProvider;
    this.trackerProvider = trackerProvider;
  }

  public static AdEventListenerFactory2 create(Provider<Clock> clockProvider, Provider<RequestTracker> trackerProvider) {
    return new AdEventListenerFactory2(clockProvider, trackerProvider);
  }

  /**
   * Each call builds a new listener from whatever the two providers return at that moment.
   */
  @Override
  public final AdEventListener3 get() {
    return new AdEventListener3(this.clockProvider.get(),
            this.trackerProvider.get());
  }
}

/*
 * Dagger factory that assembles an AdBaseComponent from six providers, asking each provider again
 * on every get() call.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzbom;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComponentFactory2 implements Factory<AdBaseComponent> {
  private final Provider<AdResponse> bannerProvider;

  private final Provider<AdConfig> requestProvider;

  private final Provider<AdVisibilityTracker> trackerProvider;

  private final Provider<AdListenerSet> listenerProvider;

  /**
   * Supplies the ParentLinkable that is passed as the fifth constructor argument.
   */
  private final Provider<ParentLinkable> clockProvider;

  private final Provider<zzbom> zzbomProvider;

  /**
   * Private; instances come from create, which takes the providers in this same order.
   */
  private ComponentFactory2(Provider<AdResponse> bannerProvider, Provider<AdConfig> requestProvider, Provider<AdVisibilityTracker> trackerProvider, Provider<AdListenerSet> listenerProvider, Provider<ParentLinkable> clockProvider, Provider<zzbom> zzbomProvider) {
    super();
    this.bannerProvider = bannerProvider;
    this.requestProvider = requestProvider;
    this.trackerProvider = trackerProvider;
    this.listenerProvider = listenerProvider;
    this.clockProvider = clockProvider;
    this.zzbomProvider = zzbomProvider;
  }

  public static ComponentFactory2 create(Provider<AdResponse> adResponseProvider, Provider<AdConfig> adConfigProvider, Provider<AdVisibilityTracker> adVisibilityTrackerProvider, Provider<AdListenerSet> adListenerSetProvider, Provider<ParentLinkable> parentLinkableProvider, Provider<zzbom> zzbomProvider) {
    return new ComponentFactory2(adResponseProvider, adConfigProvider, adVisibilityTrackerProvider, adListenerSetProvider, parentLinkableProvider, zzbomProvider);
  }

  /**
   * Arguments reach AdBaseComponent in constructor order: response, config, visibility tracker,
   * listener set, ParentLinkable, then the zzbom value. The providers are called in that order
   * each time, and a new component is built on every call.
   */
  @Override
  public final AdBaseComponent get() {
    return new AdBaseComponent(this.bannerProvider.get(),
            this.requestProvider.get(),
            this.trackerProvider.get(),
            this.listenerProvider.get(),
            this.clockProvider.get(),
            this.zzbomProvider.get());
  }
}

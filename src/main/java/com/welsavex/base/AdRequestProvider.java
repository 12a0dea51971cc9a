/*
 * Dagger factory exposing the request held by an AdapterConfig; get and the static provideRequest
 * read the same field.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the ad request of the adapter configuration. */
public final class AdRequestProvider implements Factory {
  private final AdapterConfig adapterConfig;

  private AdRequestProvider(AdapterConfig adapterConfig) {
    this.adapterConfig = adapterConfig;
  }

  public static AdRequestProvider create(AdapterConfig adapterConfig) {
    return new AdRequestProvider(adapterConfig);
  }

  public static AdRequestInfo provideRequest(AdapterConfig adapterConfig) {
    // A null request field makes checkNotNull throw a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(adapterConfig.request, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final Object get() {
    return provideRequest(adapterConfig);
  }
}

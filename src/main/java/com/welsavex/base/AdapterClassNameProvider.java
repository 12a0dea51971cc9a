/*
 * Dagger factory exposing the adapter class name held by an AdapterConfig through get or the
 * static provideClassName.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the class name of the adapter. */
public final class AdapterClassNameProvider implements Factory {
  private final AdapterConfig adapterConfig;

  private AdapterClassNameProvider(AdapterConfig adapterConfig) {
    this.adapterConfig = adapterConfig;
  }

  public static AdapterClassNameProvider create(AdapterConfig adapterConfig) {
    return new AdapterClassNameProvider(adapterConfig);
  }

  public static String provideClassName(AdapterConfig adapterConfig) {
    // AdapterConfig's constructor replaces a null name with a default, so this check passes for
    // every config built by it.
    return Preconditions.checkNotNull(adapterConfig.adapterClassName, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final Object get() {
    return provideClassName(adapterConfig);
  }
}

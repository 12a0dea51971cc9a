/*
 * Dagger factory that builds a zzc from an Android Context and an AdTouchNotifier, passing null as
 * the third constructor argument.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.zzc;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextModuleFactory implements Factory<zzc> {
  private final ContextModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the AdTouchNotifier given to zzc as its second argument.
   */
  private final Provider<AdTouchNotifier> configProvider;

  private ContextModuleFactory(ContextModule module, Provider<Context> contextProvider, Provider<AdTouchNotifier> configProvider) {
    super();
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static ContextModuleFactory create(ContextModule contextModule, Provider<Context> contextProvider, Provider<AdTouchNotifier> adTouchNotifierProvider) {
    return new ContextModuleFactory(contextModule, contextProvider, adTouchNotifierProvider);
  }

  /**
   * Resolves the context first and then the notifier, and builds a new zzc on each call; the null
   * third argument is passed as-is.
   */
  @Override
  public final zzc get() {
    Provider<Context> contextProvider = this.contextProvider;
    Context context = contextProvider.get();
    Provider<AdTouchNotifier> configProvider = this.configProvider;
    AdTouchNotifier adTouchNotifier = configProvider.get();
    return (zzc) Preconditions.checkNotNull(new zzc(context, adTouchNotifier, null), "Cannot return null from a non-@Nullable @Provides method");
  }
}

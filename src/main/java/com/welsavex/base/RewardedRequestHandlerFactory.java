/*
 * Dagger factory choosing the rewarded request handler. When the rewarded flag is above zero, it
 * builds an AdRequestQueue with a rewarded keyer, a SingleRequestHandler fallback,
 * BaseRequestHandler pre-fetches and the global executor. Otherwise it returns a single direct
 * loader.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RewardedRequestHandlerFactory implements Factory {
 private final Provider<Context> context;
 private final Provider<SignalDispatcher> clientFactory;
 private final Provider<RequestKeyerFactory> keyerFactory;

 @Override
 public final Object get() {
  Context appContext = context.get();
  SignalDispatcher dispatcher = clientFactory.get();
  RequestKeyerFactory requestKeyerFactory = keyerFactory.get();
  // The flag must be stored as an Integer: null fails unboxing, and other types fail the cast.
  // Every get creates a fresh handler, and a queue also gets a fresh keyer.
  Flag rewardedFlag = ExperimentFlags.rewardedFlag;
  // Requests are only queued and pre-fetched when the flag is enabled.
  return (RequestHandler) Preconditions.checkNotNull(
          ((Integer) SettingsRegistry.getInstance().get(rewardedFlag)).intValue() > 0
                  ? new AdRequestQueue(
                          requestKeyerFactory.create(AdFormat.Rewarded, appContext),
                          dispatcher,
                          new SingleRequestHandler<>(),
                          new BaseRequestHandler<>(),
                          AdsGlobals.executor
                  )
                  : new SingleRequestHandler(),
          "Cannot return null from a non-@Nullable @Provides method"
  );
 }

 public RewardedRequestHandlerFactory(Provider<Context> context, Provider<SignalDispatcher> clientFactory, Provider<RequestKeyerFactory> keyerFactory) {
  this.context = context;
  this.clientFactory = clientFactory;
  this.keyerFactory = keyerFactory;
 }
}

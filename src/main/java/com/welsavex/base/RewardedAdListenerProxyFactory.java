/*
 * Dagger factory: every get makes a new root RewardedAdListenerProxy around the SignalDispatcher
 * its provider returns.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RewardedAdListenerProxyFactory implements Factory {
 private final Provider<SignalDispatcher> clientFactory;

 @Override
 public final Object get() {
  return new RewardedAdListenerProxy(clientFactory.get());
 }

 public RewardedAdListenerProxyFactory(Provider<SignalDispatcher> clientFactory) {
  this.clientFactory = clientFactory;
 }
}

package com.welsavex.base;

/**
 * Each get() returns a new RewardedAdListenerProxy with no parent.
 */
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

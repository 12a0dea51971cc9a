/*
 * Dagger factory: each get call makes a new root AdListenerProxy around the SignalDispatcher its
 * provider returns.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdListenerProxyProvider implements Factory {
 private final Provider<SignalDispatcher> clientFactory;

 public AdListenerProxyProvider(Provider<SignalDispatcher> clientFactory) {
  this.clientFactory = clientFactory;
 }

 @Override
 public final Object get() {
  return new AdListenerProxy(clientFactory.get());
 }
}

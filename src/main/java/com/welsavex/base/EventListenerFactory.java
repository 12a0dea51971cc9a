/*
 * Dagger factory that builds a new EventListenerAdapter around the dispatcher its provider returns
 * on each call to get.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventListenerFactory implements Factory {
  private final Provider<LayoutChangeDispatcher> dispatcherProvider;

  public EventListenerFactory(Provider<LayoutChangeDispatcher> provider) {
    this.dispatcherProvider = provider;
  }

  @Override
  public final Object get() {
    return new EventListenerAdapter(dispatcherProvider.get());
  }
}

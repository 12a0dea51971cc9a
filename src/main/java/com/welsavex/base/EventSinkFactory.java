/*
 * Wraps an AdEventListener3 as an EventSink on AdsGlobals.defaultExecutor through the static
 * create. The instance get() throws NoSuchMethodError, so wrappers must come from create.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventSinkFactory implements Factory<ExecutorWrapper<EventSink>> {
  public EventSinkFactory() {
    super();
  }

  public static ExecutorWrapper<EventSink> create(AdEventListener3 adEventListener3) {
    return Preconditions.checkNotNull(new ExecutorWrapper<>(adEventListener3, AdsGlobals.defaultExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ExecutorWrapper<com.welsavex.base.EventSink> get() {
    throw new NoSuchMethodError();
  }
}

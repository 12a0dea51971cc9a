/*
 * Dagger factory that returns the scheduler stored in a DelayedTaskSchedulerHolder, throwing a
 * NullPointerException with a message when it is null.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DelayedTaskSchedulerFactory implements Factory {
  private final DelayedTaskSchedulerHolder holder;

  public DelayedTaskSchedulerFactory(DelayedTaskSchedulerHolder holder) {
    this.holder = holder;
  }

  @Override
  public final Object get() {
    return (DelayedTaskScheduler) Preconditions.checkNotNull(holder.scheduler, "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Holds one DelayedTaskScheduler for DelayedTaskSchedulerFactory to hand out.
 */
package com.welsavex.base;

public class  DelayedTaskSchedulerHolder {
  final DelayedTaskScheduler scheduler;

  public DelayedTaskSchedulerHolder(DelayedTaskScheduler scheduler) {
    this.scheduler = scheduler;
  }
}

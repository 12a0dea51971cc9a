/*
 * Listeners and steps of the component chain run their work on executor, time out component
 * futures on scheduledExecutor, and clear active when the pipeline ends.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import com.google.common.util.concurrent.ListenableFuture;

/** Holds the dependencies / state needed for the ad loading pipeline. */

 public final class AdPipelineState {
  final Executor executor;
  final ScheduledExecutorService scheduledExecutor;

  final ListenableFuture<AdComponentList> componentsFuture;

  /**
   * Starts true; ResetFlagTask sets it false, and volatile makes that write visible to other
   * threads.
   */
  volatile boolean active = true;

  public AdPipelineState(
      Executor executor,
      ScheduledExecutorService scheduledExecutor,
      ListenableFuture<AdComponentList> componentsFuture) {
    this.executor = executor;
    this.scheduledExecutor = scheduledExecutor;
    this.componentsFuture = componentsFuture;
  }
}

/*
 * Chain step for PipelineSuccessListener. It reports the previous component, if non-null, as a
 * success, then returns the next component's future under a timeout. The timeout is
 * AdFlags.componentTimeout in milliseconds, scheduled on the pipeline's scheduled executor.
 */
package com.welsavex.base;

import java.util.concurrent.TimeUnit;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AsyncFunction;

final class TimeoutStep implements AsyncFunction {
  private final AdPipelineState pipelineState;
  private final ResultCallback listener;
  private final ListenableFuture future;

  TimeoutStep(
      AdPipelineState pipelineState,
      ResultCallback listener,
      ListenableFuture future) {
    this.pipelineState = pipelineState;
    this.listener = listener;
    this.future = future;
  }

  @Override
  public final ListenableFuture apply(Object item) {
    AdPipelineState pipelineState = this.pipelineState;
    ResultCallback listener = this.listener;
    ListenableFuture future = this.future;
    BaseAdComponent component = (BaseAdComponent) item;

    // A null comes from the seed or from ErrorRecoveryStep after a failure, so nothing is
    // reported. A component slower than the flag makes withTimeout fail with a TimeoutException,
    // which the next ErrorRecoveryStep or PipelineCompletionListener receives.
    if (component != null) {
      listener.onSuccess(component);
    }
    // Continue with the next component, bounded by the configured timeout.
    return Futures.withTimeout(
        future,
        AdFlags.componentTimeout.get().longValue(),
        TimeUnit.MILLISECONDS,
        pipelineState.scheduledExecutor);
  }
}

package com.welsavex.base;

import java.util.concurrent.TimeUnit;

final class TimeoutStep implements AsyncStep {
  private final AdPipelineState pipelineState;
  private final ResultCallback listener;
  private final AdFuture future;

  TimeoutStep(
      AdPipelineState pipelineState,
      ResultCallback listener,
      AdFuture future) {
    this.pipelineState = pipelineState;
    this.listener = listener;
    this.future = future;
  }

  @Override
  public final AdFuture apply(Object item) {
    AdPipelineState pipelineState = this.pipelineState;
    ResultCallback listener = this.listener;
    AdFuture future = this.future;
    BaseAdComponent component = (BaseAdComponent) item;

    if (component != null) {
      listener.onSuccess(component);
    }
    // Continue with the next component, bounded by the configured timeout.
    return FutureUtils.withTimeout(
        future,
        AdFlags.componentTimeout.get().longValue(),
        TimeUnit.MILLISECONDS,
        pipelineState.scheduledExecutor);
  }
}

/*
 * Drives the loaded components one after another. A null or empty list is reported as a failure
 * through FailureRunnable. Otherwise each step of a future chain reports the previous component's
 * outcome, then waits under a timeout for the next one, and the final outcome goes to
 * PipelineCompletionListener. Every path queues a ResetFlagTask.
 */
package com.welsavex.base;

import java.util.List;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class PipelineSuccessListener implements ResultCallback {
  private final AdPipelineState pipelineState;
  private final ResultCallback listener;

  PipelineSuccessListener(
      AdPipelineState pipelineState,
      ResultCallback listener) {
    this.pipelineState = pipelineState;
    this.listener = listener;
  }

  @Override
  public final void onFailure(Throwable error) {
    this.listener.onFailure(error);
    // Unlike PipelineCompletionListener, this forwards the failure before queuing the reset.
    AdsGlobals.taskExecutor.execute(new ResetFlagTask(this.pipelineState));
  }

  @Override
  public final void onSuccess(Object item) {
    AdComponentList items = (AdComponentList) item;
   AdPipelineState s = this.pipelineState;
   List<? extends ListenableFuture<? extends BaseAdComponent>> l = items.components;
    ResultCallback listener = this.listener;
    // With nothing to chain, the failure runs on the pipeline executor and the reset is queued
    // here.
    if (l == null || l.isEmpty()) {
      s.executor.execute(new FailureRunnable(listener));
      AdsGlobals.taskExecutor.execute(new ResetFlagTask(s));
      return;
    }

    // A completed null seed means the first TimeoutStep reports nothing and goes straight to the
    // first component.
    ListenableFuture future = Futures.immediateFuture(null);

    // Chain the components so each one runs after the previous one finished or failed.
    for (ListenableFuture<? extends BaseAdComponent> task : l) {
      ListenableFuture current = future;
      // With components A and B: step one sees null and waits on A. Step two reports A, or
      // ErrorRecoveryStep reports A's failure or timeout, then waits on B. B's outcome reaches
      // PipelineCompletionListener.
      future =
          Futures.transformAsync(
              Futures.catchingAsync(
                  current, Throwable.class, new ErrorRecoveryStep(listener), s.executor),
              new TimeoutStep(s, listener, task),
              s.executor);
    }
    Futures.addCallback(future, new PipelineCompletionListener(s, listener), s.executor);
  }
}

/*
 * Final callback of the component chain: for either outcome it queues a ResetFlagTask to clear the
 * pipeline's active flag, then forwards the result.
 */
package com.welsavex.base;

final class PipelineCompletionListener implements ResultCallback {
  private final AdPipelineState pipelineState;
  private final ResultCallback listener;

  PipelineCompletionListener(
      AdPipelineState pipelineState, ResultCallback listener) {
    this.pipelineState = pipelineState;
    this.listener = listener;
  }

  @Override
  public final void onFailure(Throwable error) {
    AdsGlobals.taskExecutor.execute(new ResetFlagTask(this.pipelineState));
    this.listener.onFailure(error);
  }

  @Override
  public final void onSuccess(Object comp) {
    BaseAdComponent component = (BaseAdComponent) comp;

    AdsGlobals.taskExecutor.execute(new ResetFlagTask(this.pipelineState));
    // This is the last component of the chain; TimeoutStep delivered the earlier ones, and the
    // value may be null.
    this.listener.onSuccess(component);
  }
}

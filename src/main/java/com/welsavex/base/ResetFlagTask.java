/*
 * Clears the pipeline's active flag; the listeners queue it on the task executor when the pipeline
 * ends.
 */
package com.welsavex.base;

final class ResetFlagTask implements Runnable {
  private final AdPipelineState pipelineState;

  ResetFlagTask(AdPipelineState pipelineState) {
    this.pipelineState = pipelineState;
  }

  @Override
  public final void run() {
    this.pipelineState.active = false;
  }
}

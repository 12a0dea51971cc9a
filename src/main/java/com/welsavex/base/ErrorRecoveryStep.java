package com.welsavex.base;

final class ErrorRecoveryStep implements AsyncStep {
  private final ResultCallback listener;

  ErrorRecoveryStep(ResultCallback listener) {
    this.listener = listener;
  }

  @Override
  public final AdFuture apply(Object item) {
    listener.onFailure((Throwable) item);
    return FutureUtils.immediateFuture(null);
  }
}

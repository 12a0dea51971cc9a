package com.welsavex.base;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class ErrorRecoveryStep implements AsyncStep {
  private final ResultCallback listener;

  ErrorRecoveryStep(ResultCallback listener) {
    this.listener = listener;
  }

  @Override
  public final ListenableFuture apply(Object item) {
    listener.onFailure((Throwable) item);
    return Futures.immediateFuture(null);
  }
}

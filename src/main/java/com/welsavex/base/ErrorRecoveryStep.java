/*
 * Recovery function for Futures.catchingAsync in the component chain; it reports the caught
 * throwable to the callback, then yields null so the chain goes on.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AsyncFunction;

final class ErrorRecoveryStep implements AsyncFunction {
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

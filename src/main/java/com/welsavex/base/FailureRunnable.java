/*
 * Reports a failure to the callback with a new zzcfb(3); PipelineSuccessListener runs it when the
 * component list is null or empty.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcfb;

final class FailureRunnable implements Runnable {
  private final ResultCallback listener;

  FailureRunnable(ResultCallback listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    listener.onFailure(new zzcfb(3));
  }
}

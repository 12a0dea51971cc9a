/*
 * Remote callback passing a load error code to an AdLoadedListener; RewardedAdListenerProxy sends
 * it before IntNotifier.
 */
package com.welsavex.base;

import android.os.RemoteException;

final class IntFailureNotifier implements RemoteCallback {
 private final int errorCode;

 @Override
 public final void invoke(Object o) throws RemoteException {
  int errorCode = this.errorCode;
  ((AdLoadedListener) o).onAdFailedToLoad(errorCode);
 }

 IntFailureNotifier(int errorCode) {
  this.errorCode = errorCode;
 }
}

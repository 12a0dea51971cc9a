/*
 * Remote callback passing a load error code to an AdLifecycleListener's onAdFailedToLoad method.
 */
package com.welsavex.base;

import android.os.RemoteException;

final class IntNotifier implements RemoteCallback {
 private final int errorCode;

 @Override
 public final void invoke(Object o) throws RemoteException {
  int errorCode = this.errorCode;
  ((AdLifecycleListener) o).onAdFailedToLoad(errorCode);
 }

 IntNotifier(int errorCode) {
  this.errorCode = errorCode;
 }
}

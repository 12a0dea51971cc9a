/*
 * Remote callback that AdListenerProxy uses to pass a load error code to an AdListener's
 * onAdFailedToLoad.
 */
package com.welsavex.base;

import android.os.RemoteException;
import com.google.android.gms.ads.AdListener;

final class IntFailureCallback implements RemoteCallback {
 private final int code;

 @Override
 public final void invoke(Object o) throws RemoteException {
  int code = this.code;
  ((AdListener) o).onAdFailedToLoad(code);
 }

 IntFailureCallback(int code) {
  this.code = code;
 }
}

/*
 * Remote callback passing an error code to a RewardedVideoListener's onVideoFailedToLoad;
 * RewardedAdListenerProxy dispatches it to the root's listener.
 */
package com.welsavex.base;

import android.os.RemoteException;

final class RewardedIntNotifier implements RemoteCallback {
 private final int errorCode;

 @Override
 public final void invoke(Object o) throws RemoteException {
  int errorCode = this.errorCode;
  ((RewardedVideoListener) o).onVideoFailedToLoad(errorCode);
 }

 RewardedIntNotifier(int errorCode) {
  this.errorCode = errorCode;
 }
}

/*
 * Remote callback that passes a reward item, unchanged, to an AdLifecycleListener's onRewardEvent.
 */
package com.welsavex.base;

import android.os.RemoteException;

final class AppEventForwarder implements RemoteCallback {
 private final AdRewardItem rewardItem;

 @Override
 public final void invoke(Object o) throws RemoteException {
  AdRewardItem rewardItem = this.rewardItem;
  ((AdLifecycleListener) o).onRewardEvent(rewardItem);
 }

 AppEventForwarder(AdRewardItem rewardItem) {
  this.rewardItem = rewardItem;
 }
}

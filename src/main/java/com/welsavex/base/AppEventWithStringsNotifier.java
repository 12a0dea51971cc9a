/*
 * Remote callback that passes the raw reward item and its app and slot ids to a
 * RewardEventWithStringsListener. It is the last of the four dispatches in
 * RewardedAdListenerProxy.onRewardEvent.
 */
package com.welsavex.base;

import android.os.RemoteException;

final class AppEventWithStringsNotifier implements RemoteCallback {
 private final AdRewardItem rewardItem;

 private final String appId;

 private final String slotId;

 @Override
 public final void invoke(Object o) throws RemoteException {
  AdRewardItem rewardItem = this.rewardItem;
  String appId = this.appId;
  String slotId = this.slotId;
  ((RewardEventWithStringsListener) o).onRewardEventWithStrings(rewardItem, appId, slotId);
 }

 AppEventWithStringsNotifier(AdRewardItem rewardItem, String appId, String slotId) {
  this.rewardItem = rewardItem;
  this.appId = appId;
  this.slotId = slotId;
 }
}

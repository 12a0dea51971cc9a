/*
 * Remote callback that gives a RewardedWithStringsListener a reward together with its app and slot
 * ids.
 */
package com.welsavex.base;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzatc;

final class AppEventWithStringsForwarder implements RemoteCallback {

 private final AdRewardItem rewardItem;
 private final String appId;

 private final String slotId;

 @Override
 public final void invoke(Object o) throws RemoteException {
  AdRewardItem rewardItem = this.rewardItem;
  String appId = this.appId;
  String slotId = this.slotId;
  RewardedWithStringsListener listener = (RewardedWithStringsListener) o;
  // The reward is rebuilt from its type and amount on every invoke, so the listener receives a new
  // zzatc object and not the original item.
  zzatc reward = new zzatc(rewardItem.getType(), rewardItem.getAmount());
  listener.onRewardedWithStrings(reward, appId, slotId);
 }

 AppEventWithStringsForwarder(AdRewardItem rewardItem, String appId, String slotId) {
  this.rewardItem = rewardItem;
  this.appId = appId;
  this.slotId = slotId;
 }
}

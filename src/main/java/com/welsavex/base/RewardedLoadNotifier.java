/*
 * Remote callback that copies a reward item's type and amount into a new zzatc and passes it to a
 * RewardedVideoListener's onRewarded.
 */
package com.welsavex.base;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzatc;

final class RewardedLoadNotifier implements RemoteCallback {
 private final AdRewardItem rewardItem;

 @Override
 public final void invoke(Object o) throws RemoteException {
  AdRewardItem rewardItem = this.rewardItem;
  RewardedVideoListener listener = (RewardedVideoListener) o;
  zzatc reward = new zzatc(rewardItem.getType(), rewardItem.getAmount());
  listener.onRewarded(reward);
 }

 RewardedLoadNotifier(AdRewardItem rewardItem) {
  this.rewardItem = rewardItem;
 }
}

/*
 * Runnable that reports a load failure with code 1 to a rewarded loader's listener proxy.
 */
package com.welsavex.base;

final class LoadFailureRunnable implements Runnable {
 private final RewardedAdLoader2 loader;

 @Override
 public final void run() {
  RewardedAdLoader2 rewardedAdLoader = this.loader;
  rewardedAdLoader.listener.onAdFailedToLoad(1);
 }

 LoadFailureRunnable(RewardedAdLoader2 rewardedAdLoader) {
  this.loader = rewardedAdLoader;
 }
}

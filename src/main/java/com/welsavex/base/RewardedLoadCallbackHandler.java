/*
 * Delivers a rewarded load's outcome to the caller's callback while holding the loader's lock.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.common.util.concurrent.FutureCallback;

final class RewardedLoadCallbackHandler implements FutureCallback {
 private final RewardedAdLoader2 loader;
 private final AdLoadCallback callback;

 @Override
 public final void onFailure(Throwable th) {
  RewardedAdLoader2 rewardedAdLoader = loader;
  synchronized (rewardedAdLoader) {
   // On failure, the error goes first to the current component's request processor and then to
   // ErrorReporter. Only after that does the caller's callback hear of it.
   rewardedAdLoader.requestHandler.getResponse().getRequestProcessor().reportError(zzcfb.a(th));
   ErrorReporter.report(th, "RewardedAdLoader.onFailure");
   callback.onAdFailedToLoad();
  }
 }

 @Override
 public final void onSuccess(Object o) {
  InterstitialPresenter presenter = (InterstitialPresenter) o;
  RewardedAdLoader2 rewardedAdLoader = loader;
  synchronized (rewardedAdLoader) {
   AdLoadCallback loadCallback = callback;
   // The caller receives the presenter before the loader's proxy fires onAdMetadataChanged.
   loadCallback.onAdLoaded(presenter);
   rewardedAdLoader.listener.onAdMetadataChanged();
  }
 }

 RewardedLoadCallbackHandler(RewardedAdLoader2 rewardedAdLoader, AdLoadCallback adLoaderCallback) {
  this.loader = rewardedAdLoader;
  this.callback = adLoaderCallback;
 }
}

/*
 * Starts rewarded ad loads, at most one at a time. load checks the unit id and fills the shared
 * ConfigBuilder. It then builds a RewardedRequest and hands it to the injected RequestHandler,
 * with a RewardedRequestComponentFactory that wires per-request child proxies to this loader's
 * listener. The future's outcome reaches the caller on the executor through
 * RewardedLoadCallbackHandler.
 */
package com.welsavex.base;

import android.content.Context;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.android.gms.ads.AdRequest;

public final class RewardedAdLoader2 implements AdLoader<InterstitialPresenter> {
 /**
  * Holds the latest load; isLoading and load treat an unfinished future as a load in flight.
  */
 @GuardedBy("this")
 private ListenableFuture<InterstitialPresenter> loadFuture;
 public final @GuardedBy("this") ConfigBuilder configBuilder;
 final Context appContext;
 final RequestHandler<InterstitialSubcomponentBuilder, InterstitialPresenter> requestHandler;
 final Executor executor;
 final InterstitialComponentProvider componentProvider;
 final RewardedAdListenerProxy listener;
 final AdSettings settings;

 @Override
 public final boolean isLoading() {
  ListenableFuture<InterstitialPresenter> adFuture = loadFuture;
  if (adFuture != null && !adFuture.isDone()) {
   return true;
  } else {
   return false;
  }
 }

 @Override
 public final boolean load(AdRequest adRequest, String adUnitId, AdListenerBase extras, AdLoadCallback<? super InterstitialPresenter> adLoadCallback) {
  AdUnitParams params = new AdUnitParams(adRequest, adUnitId);
  // Custom data is read only from RewardedRequestExtras; any other extras give null.
  String customData = extras instanceof RewardedRequestExtras ? ((RewardedRequestExtras) extras).customData : null;
  // A missing unit id fails asynchronously: the listener proxy gets code 1 on the executor, while
  // the caller sees false straight away.
  if (params.adUnitId == null) {
   AdLog.warn("Ad unit ID should not be null for rewarded video ad.");
   executor.execute(new LoadFailureRunnable(this));
   return false;
  }
  ListenableFuture<InterstitialPresenter> adFuture = loadFuture;
  // A call made during an unfinished load returns false and reaches no callback.
  if (adFuture != null && !adFuture.isDone()) {
   return false;
  }
  ErrorReporter.init(appContext, params.adRequest.contextInfo);
  // The builder is shared across loads, so each call overwrites the previous unit id and requests.
  ConfigBuilder configBuilder = this.configBuilder;
  configBuilder.adUnitId = params.adUnitId;
  configBuilder.requestParcel = AdRequestParcel.defaultInstance();
  configBuilder.adRequest = params.adRequest;
  AdConfig2 adConfig = configBuilder.build();
  RewardedRequest request = new RewardedRequest((byte) 0);
  request.config = adConfig;
  request.customData = customData;
  ListenableFuture<InterstitialPresenter> component = requestHandler.loadAd(request, new RewardedRequestComponentFactory(this));
  loadFuture = component;
  Futures.addCallback(loadFuture, new RewardedLoadCallbackHandler(this, adLoadCallback), executor);
  return true;
 }

 public RewardedAdLoader2(Context context,
                          Executor executor,
                          InterstitialComponentProvider interstitialComponentProvider,
                          RequestHandler<InterstitialSubcomponentBuilder, InterstitialPresenter> requestHandler,
                          RewardedAdListenerProxy rewardedAdListenerProxy,
                          ConfigBuilder configBuilder,
                          AdSettings adSettings) {
  this.appContext = context;
  this.executor = executor;
  this.componentProvider = interstitialComponentProvider;
  this.requestHandler = requestHandler;
  this.listener = rewardedAdListenerProxy;
  this.configBuilder = configBuilder;
  this.settings = adSettings;
 }
}

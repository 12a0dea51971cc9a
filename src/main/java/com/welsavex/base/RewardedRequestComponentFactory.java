/*
 * Builds the interstitial component for one rewarded request. It gives the component a fresh child
 * of the loader's listener proxy, so every event the component raises reaches the loader's root
 * listeners.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;

final class RewardedRequestComponentFactory implements RequestComponentProvider {
 private final RewardedAdLoader2 loader;

 @Override
 public final ComponentBuilder getBuilder(AdRequestParams params) {
  RewardedAdLoader2 adLoader2 = loader;
  RewardedRequest request = (RewardedRequest) params;
  // A new child is made on each call, and AdRequestQueue.loadAd may call getBuilder more than once
  // for a single load.
  RewardedAdListenerProxy proxy = RewardedAdListenerProxy.createChild(adLoader2.listener);

  RendererModule.Builder builder = new RendererModule.Builder();
  // The same proxy is registered in each listener role, each paired with the loader's executor.
  // Only rendererListener is set without one.
  builder.addListener((AdLoadListener) proxy, adLoader2.executor);
  builder.addListener((CallbackListener) proxy, adLoader2.executor);
  builder.addListener((AdEventListener) proxy, adLoader2.executor);
  Executor executor = adLoader2.executor;
  builder.listeners.add(new ExecutorWrapper<>(proxy, executor));
  Executor signalExecutor = adLoader2.executor;
  builder.signalListeners.add(new ExecutorWrapper<>(proxy, signalExecutor));
  builder.rendererListener = proxy;

  InterstitialComponentBuilder provider = adLoader2.componentProvider.interstitialBuilder();

  WebModule.Builder webBuilder = new WebModule.Builder();
  webBuilder.context = adLoader2.appContext;
  webBuilder.config = request.config;
  webBuilder.customData = request.customData;
  webBuilder.settings = adLoader2.settings;

  return (ComponentBuilder) provider.withWebModule(webBuilder.build()).withRendererModule(builder.build());
 }

 RewardedRequestComponentFactory(RewardedAdLoader2 adLoader2) {
  this.loader = adLoader2;
 }
}

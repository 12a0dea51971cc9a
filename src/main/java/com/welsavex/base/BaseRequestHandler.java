package com.welsavex.base;

import java.util.concurrent.Executor;
import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * Builds a new component on each load. The presenter result passes through
 * FirstPartyRendererCheck, which may yield null, and then ResponseWrapper.
 */
public final class BaseRequestHandler<R extends ComponentFactory<AdT>, AdT extends BaseAdComponent> implements RequestHandler {

 private R adResponse;
 private final Executor executor = MoreExecutors.directExecutor();

 BaseRequestHandler() {
 }

 @Override
 public final ListenableFuture loadAd(AdRequestParams params, RequestComponentProvider defaultRequestComponentFactory) {
  ComponentBuilder componentBuilder = defaultRequestComponentFactory.getBuilder(params);
  EnabledFlag provider = new EnabledFlag();
  componentBuilder.withFlag(provider);
  // getResponse returns this component; the next loadAd replaces it.
  this.adResponse = (R) componentBuilder.build();
  PresenterSource adPresenterSource = adResponse.getPresenterSource();
  AdResponseHolder responseHolder = new AdResponseHolder<>();

  ListenableFuture presenterFuture = adPresenterSource.getPresenterFuture();
  // ResponseWrapper resolves to the holder, with the ad, possibly null, stored in it.
  return ((FluentFuture) Futures.transformAsync(FluentFuture.from(presenterFuture), new FirstPartyRendererCheck(this, responseHolder, adPresenterSource), executor)).transform(new ResponseWrapper(responseHolder), executor);
 }

 @Override
 public final Object getResponse() {
  return this.adResponse;
 }
}

package com.welsavex.base;

import java.util.concurrent.Executor;

/**
 * Builds a new component on each load. The presenter result passes through
 * FirstPartyRendererCheck, which may yield null, and then ResponseWrapper.
 */
public final class BaseRequestHandler<R extends ComponentFactory<AdT>, AdT extends BaseAdComponent> implements RequestHandler {

 private R adResponse;
 private final Executor executor = DirectExecutor.INSTANCE;

 BaseRequestHandler() {
 }

 @Override
 public final AdFuture loadAd(AdRequestParams params, RequestComponentProvider defaultRequestComponentFactory) {
  ComponentBuilder componentBuilder = defaultRequestComponentFactory.getBuilder(params);
  EnabledFlag provider = new EnabledFlag();
  componentBuilder.withFlag(provider);
  // getResponse returns this component; the next loadAd replaces it.
  this.adResponse = (R) componentBuilder.build();
  PresenterSource adPresenterSource = adResponse.getPresenterSource();
  AdResponseHolder responseHolder = new AdResponseHolder<>();

  AdFuture presenterFuture = adPresenterSource.getPresenterFuture();
  // ResponseWrapper resolves to the holder, with the ad, possibly null, stored in it.
  return ((FluentFuture) FutureTransforms.transformAsync(FluentFuture.from(presenterFuture), new FirstPartyRendererCheck(this, responseHolder, adPresenterSource), executor)).transform(new ResponseWrapper(responseHolder), executor);
 }

 @Override
 public final Object getResponse() {
  return this.adResponse;
 }
}

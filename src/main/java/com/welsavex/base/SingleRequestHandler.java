/*
 * Direct loader: each loadAd builds a component, keeps it for getResponse and returns its
 * presenter source's load future. Both methods share the instance lock, so getResponse returns the
 * component from the latest call.
 */
package com.welsavex.base;

import javax.annotation.concurrent.GuardedBy;
import com.google.common.util.concurrent.ListenableFuture;

public final class SingleRequestHandler<RequestComponentT extends ComponentFactory<AdT>, AdT> implements RequestHandler {
 @GuardedBy("this")
 private RequestComponentT component;

 @Override
 public final synchronized ListenableFuture loadAd(AdRequestParams params, RequestComponentProvider requestComponentProvider) {
  ComponentBuilder componentBuilder = requestComponentProvider.getBuilder(params);
  component = (RequestComponentT) componentBuilder.build();
  return component.getPresenterSource().load();
 }

 @Override
 public final synchronized Object getResponse() {
  return component;
 }
}

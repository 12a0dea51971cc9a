/*
 * Final step of AdRequestQueue.fetchResponse when a cached holder has no ad. Once the fallback
 * load yields an ad, it attaches the signal source of the component built from the seeded builder.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class RequestResultCallback implements AsyncFunction {
 private final ComponentBuilder builder;

 @Override
 public final ListenableFuture apply(Object o) {
  ComponentBuilder componentBuilder = this.builder;
  BaseAdComponent ad = (BaseAdComponent) o;
  ComponentFactory componentFactory = (ComponentFactory) componentBuilder.build();
  ad.outputListener.attach(componentFactory.getSignalSource());

  return Futures.immediateFuture(ad);
 }

 RequestResultCallback(ComponentBuilder componentBuilder) {
  this.builder = componentBuilder;
 }
}

/*
 * Final step of BaseRequestHandler.loadAd: stores the ad, which is null when nothing was rendered,
 * in the shared holder and returns that holder.
 */
package com.welsavex.base;

import com.google.common.base.Function;

final class ResponseWrapper implements Function {
 private final AdResponseHolder holder;

 @Override
 public final Object apply(Object o) {
  AdResponseHolder holder = this.holder;
  BaseAdComponent ad = (BaseAdComponent) o;
  holder.ad = ad;

  return this.holder;
 }

 ResponseWrapper(AdResponseHolder holder) {
  this.holder = holder;
 }
}

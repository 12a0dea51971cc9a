/*
 * Extras type read by RewardedAdLoader2.load; its customData field is fixed at null.
 */
package com.welsavex.base;

public final class RewardedRequestExtras extends AdListenerBase {
 public final String customData = null;
}

package com.welsavex.base;

/**
 * The ad unit id of each ad format.
 */
public interface AdUnitIds {
    String bannerAdUnitId();

    String interstitialAdUnitId();

    String nativeAdUnitId();

    String rewardedAdUnitId();

    String rewardedInterstitialAdUnitId();

    String appOpenAdUnitId();
}

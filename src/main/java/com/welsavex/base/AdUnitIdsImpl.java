/*
 * Supplies a fixed string for each of the six ad formats in AdUnitIds; each method returns its own
 * constant and keeps no state, and AdConfig4 creates the instance it uses.
 */
package com.welsavex.base;

public final class AdUnitIdsImpl implements AdUnitIds {


    @Override
    public String bannerAdUnitId() {
        return "YOUR_AD_UNIT_ID_1";
    }

    @Override
    public String interstitialAdUnitId() {
        return "YOUR_AD_UNIT_ID_2";
    }

    @Override
    public String nativeAdUnitId() {
        return "YOUR_AD_UNIT_ID_3";
    }

    @Override
    public String rewardedAdUnitId() {
        return "YOUR_AD_UNIT_ID_4";
    }

    @Override
    public String rewardedInterstitialAdUnitId() {
        return "YOUR_AD_UNIT_ID_5";
    }

    @Override
    public String appOpenAdUnitId() {
        return "YOUR_AD_UNIT_ID_6";
    }
}

package com.welsavex.base;

/**
 * The QR code screens' ad config: the app's banner and interstitial unit ids.
 */
public final class QRCodeAdConfig implements AdConfig3 {
    @Override
    public String getAdUnitId() {
        return AdConfig4.InstanceHolder.getInstance().adUnitIds.bannerAdUnitId();
    }

    @Override
    public String getSecondaryAdUnitId() {
        return AdConfig4.InstanceHolder.getInstance().adUnitIds.interstitialAdUnitId();
    }
}

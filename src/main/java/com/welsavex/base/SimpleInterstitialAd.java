package com.welsavex.base;

public final class SimpleInterstitialAd extends AdWrapperBase {
    /**
     * Passes a null web view to the base class.
     */
    public SimpleInterstitialAd(AdOverlayLauncher launcher) {
        super(launcher, null);
    }

    public SimpleInterstitialAd(AdOverlayLauncher launcher, AdWebView webView) {
        super(launcher, webView);
    }
}

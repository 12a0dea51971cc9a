// Stand-in for the Google Mobile Ads SDK's AdListener (play-services-ads is not served): the
// callbacks of the SDK's 19.x API, each doing nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads.reward;

import com.welsavex.base.AdRewardItem;

public class AdMetadataListener {
    public void onAdClosed() {
    }

    public void onAdCompleted() {
    }

    public void onAdFailedToLoad(int a0) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdMetadataChanged() {
    }

    public void onAdOpened() {
    }

    public void onAdStarted() {
    }

    public void onRewardEvent(AdRewardItem a0, String a1, String a2) {
    }

    public void onVideoFailedToLoad(int a0) {
    }
}

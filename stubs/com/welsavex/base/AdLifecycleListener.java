// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.ads.reward.RewardItem;

public interface AdLifecycleListener {
    default void onAdClosed() {
    }

    default void onAdCompleted() {
    }

    default Object onAdFailedToLoad(int a0) {
        return null;
    }

    default void onAdFailed() {
    }

    default void onAdLeftApplication() {
    }

    default void onAdLoaded() {
    }

    default void onAdOpened() {
    }

    default void onAdStarted() {
    }

    default void onRequest(AdRequestInfo a0) {
    }

    default void onResponse(AdResponse a0) {
    }

    default Object onRewardEvent(AdRewardItem a0) {
        return null;
    }

    default void onReward(RewardItem a0, String a1, String a2) {
    }

    default void onVideoCompleted() {
    }

    default void onVideoStarted() {
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface AdLifecycleCallbacks {
    default void onAdEnded() {
    }

    default void onAdPaused() {
    }

    default void onAdResumed() {
    }
}

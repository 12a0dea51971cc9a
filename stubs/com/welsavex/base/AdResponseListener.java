// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface AdResponseListener {
    default void onAdCompleted() {
    }

    default void onAdResult(AdErrorInfo a0) {
    }

    default void onAdStarted() {
    }
}

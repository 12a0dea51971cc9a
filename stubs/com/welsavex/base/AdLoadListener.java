// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface AdLoadListener {
    default void onAdFailedToLoad(int a0) {
    }

    default void onImpression() {
    }
}

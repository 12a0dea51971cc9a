// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface AdLoadListener {
    default void onAdFailedToLoad(int a0) {
    }

    default void onAdLoaded() {
    }

    default void onImpression() {
    }

    default void onLoadedFromCache(CacheRecord.Info a0) {
    }

    default void onPrefetchIntercepted(CacheRecord.Info a0) {
    }

    default void onResponseReceived(AdResponse a0) {
    }

    default void onSavedToCache(CacheRecord.Info a0) {
    }

    default void onSignalsReceived(AdSignals a0) {
    }
}

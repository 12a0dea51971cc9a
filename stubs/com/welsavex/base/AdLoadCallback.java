// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface AdLoadCallback<T> {
    default Object onAdFailedToLoad() {
        return null;
    }

    default Object onAdLoaded(Object a0) {
        return null;
    }

    default void onFailure() {
    }

    default void onSuccess(Object a0) {
    }
}

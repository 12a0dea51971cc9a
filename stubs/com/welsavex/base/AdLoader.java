// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.ads.AdRequest;

public interface AdLoader<T> {
    default boolean isLoading() {
        return false;
    }

    default boolean loadAd(AdRequestData a0, String a1, AdListenerBase a2, AdLoadCallback a3) {
        return false;
    }

    default boolean load(AdRequest a0, String a1, AdListenerBase a2, AdLoadCallback a3) {
        return false;
    }
}

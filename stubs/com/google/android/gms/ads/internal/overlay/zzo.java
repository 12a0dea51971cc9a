// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads.internal.overlay;

public interface zzo {
    default void onPause() {
    }

    default void onResume() {
    }

    default void zzte() {
    }

    default void zztf() {
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads.internal.overlay;

public interface zzt {
    default void zztv() {
    }
}

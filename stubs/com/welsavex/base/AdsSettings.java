// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.ads.internal.zzh;

public class AdsSettings {
    public AdViewTracker viewTracker;

    public AdsSettings(zzh a0) {
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.internal.ads;

import com.welsavex.base.AdEventListener;
import com.welsavex.base.LoadedAppOpenAd;

public class zzbkg implements AdEventListener {
    public zzbkg(LoadedAppOpenAd a0, zzcwr a1) {
    }
}

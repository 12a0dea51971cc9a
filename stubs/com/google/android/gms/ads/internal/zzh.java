// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads.internal;

import android.content.Context;
import com.welsavex.base.AdSize2;

public class zzh {
    public zzh(Context a0, AdSize2 a1) {
    }
}

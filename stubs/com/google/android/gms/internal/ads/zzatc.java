// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.internal.ads;

import com.welsavex.base.AdMetricsSink;

public class zzatc extends AdMetricsSink {
    public zzatc(Object a0) {
    }

    public zzatc(Object a0, Object a1) {
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcjx;

public class ScheduledAdapterLoader extends AdapterLoader<AdSession, zzcjx> {
    public ScheduledAdapterLoader(AdapterManager a0) {
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads.internal;

import android.content.Context;
import com.welsavex.base.AdTouchNotifier;

public class zzc {
    public zzc(Context a0, AdTouchNotifier a1, Object a2) {
    }

    public Object recordClick() {
        return null;
    }
}

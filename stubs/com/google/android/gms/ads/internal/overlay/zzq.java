// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import android.view.View;

public class zzq extends View {
    public zzq(Context a0) {
        super(a0);
    }

    public void zzal(boolean a0) {
    }
}

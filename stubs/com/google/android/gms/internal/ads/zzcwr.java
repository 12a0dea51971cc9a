// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.widget.RelativeLayout.LayoutParams;
import com.welsavex.base.AdComponent;
import com.welsavex.base.AdSize2;
import com.welsavex.base.LoadedAppOpenAd;

public class zzcwr {
    public AdComponent a;

    public Object b;

    public Object height;

    public Object width;

    public zzcwr(AdComponent a0, Context a1, String a2, Object a3, Object a4, AdSize2 a5) {
    }

    public LayoutParams a(zzcwr a0, LoadedAppOpenAd a1) {
        return null;
    }

    public LayoutParams a(Object a0) {
        return null;
    }

    public zzcwr b(zzcwr a0) {
        return null;
    }

    public zzcwr b(zzcwr a0, LoadedAppOpenAd a1) {
        return null;
    }

    public void c() {
    }

    public zzcwr c(zzcwr a0) {
        return null;
    }

    public Object d(zzcwr a0) {
        return null;
    }
}

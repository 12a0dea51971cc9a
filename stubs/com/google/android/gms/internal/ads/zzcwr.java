// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.internal.overlay.zzq;
import com.welsavex.base.AdComponent;
import com.welsavex.base.AdListenerProxy;
import com.welsavex.base.AdRequestParcel;
import com.welsavex.base.AdSize2;
import com.welsavex.base.AppOpenAdLoader;
import com.welsavex.base.LoadedAppOpenAd;

public class zzcwr {
    public AdComponent a;

    public LoadedAppOpenAd b;

    public zzcwr(AdComponent a0, Context a1, String a2, AppOpenAdLoader a3, AdListenerProxy a4, AdSize2 a5) {
    }

    public static RelativeLayout a(zzcwr a0) {
        return null;
    }

    public static zzq a(zzcwr a0, LoadedAppOpenAd a1) {
        return null;
    }

    public static RelativeLayout.LayoutParams a(LoadedAppOpenAd a0) {
        return null;
    }

    public static AdRequestParcel b(zzcwr a0) {
        return null;
    }

    public static void b(zzcwr a0, LoadedAppOpenAd a1) {
    }

    public void c() {
    }

    public static AdRequestParcel c(zzcwr a0) {
        return null;
    }

    public static AdListenerProxy d(zzcwr a0) {
        return null;
    }
}

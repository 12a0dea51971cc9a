// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;
import com.google.android.gms.ads.internal.zza;

public class AdManagerFactoryBase {
    public static AdWebView createWebView(Context a0, Object a1, Object a2, boolean a3, boolean a4, AdsSettings a5, AdSize2 a6, AdViewCallbacks a7, zza a8, AdRenderer a9, AdLifecycleHelper a10, boolean a11) {
        return null;
    }
}

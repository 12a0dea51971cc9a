/*
 * Exposes a zzcwr, as returned by AdViewBuilder.build.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcwr;

public interface AdViewProvider {
    zzcwr getAdView();
}

/*
 * Implements zzt for a bound web view by forwarding its single callback, zztv, to the binder's ad
 * event listener as onOverlayClosed.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.overlay.zzt;

final class AdOverlayForwarder implements zzt {
    private final AdViewBinder binder;

    AdOverlayForwarder(AdViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void zztv() {
        this.binder.adRequestHandler.onOverlayClosed();
    }
}

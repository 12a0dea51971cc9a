/*
 * zzt implementation obtained through create(), which forwards each zztv callback to the given
 * AdEventListener's onOverlayClosed without needing a binder.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.overlay.zzt;

final class OverlayCloseListener implements zzt {
    private final AdEventListener target;

    private OverlayCloseListener(AdEventListener adIntegration) {
        target = adIntegration;
    }

    static zzt create(AdEventListener adIntegration) {
        return new OverlayCloseListener(adIntegration);
    }

    @Override
    public final void zztv() {
        target.onOverlayClosed();
    }
}

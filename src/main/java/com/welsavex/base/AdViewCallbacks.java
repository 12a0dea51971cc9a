/*
 * Implements zzi for views created by an AdManager, mapping zzjv to pausing and zzjw to resuming
 * the manager's overlayHelper scheduler.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.zzi;

final class AdViewCallbacks implements zzi {
    private final AdManager owner;

    AdViewCallbacks(AdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void zzjv() {
        this.owner.overlayHelper.pause();
    }

    @Override
    public final void zzjw() {
        this.owner.overlayHelper.resume();
    }
}

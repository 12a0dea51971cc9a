/*
 * Runnable that queues the wrapped zzcwr's c method on the executor from
 * adView.a.callbackExecutor(), so c runs there and not on the calling thread.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcwr;

public final class AdViewRefresher implements Runnable {
    private final zzcwr parent;

    @Override
    public final void run() {
        zzcwr adView = this.parent;
        adView.a.callbackExecutor().execute(adView::c);
    }

    public AdViewRefresher(zzcwr adView) {
        this.parent = adView;
    }
}

/*
 * Completion callback for the AppOpenAdLoader's pending future. Both paths run under the loader's
 * lock and clear pendingAd so that a new load may start. Each path then forwards to the caller's
 * AdLoadCallback. On failure, the error is first reported to the handler's response and to
 * AdDiagnostics.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.common.util.concurrent.FutureCallback;

final class AppOpenAdLoaderCallback implements FutureCallback {
    private final AppOpenAdLoader loader;
    private final AdLoadCallback callback;

    AppOpenAdLoaderCallback(AppOpenAdLoader loader, AdLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        LoadedAppOpenAd ad = (LoadedAppOpenAd) o;
        synchronized (this.loader) {
            this.loader.pendingAd = null;
            this.callback.onSuccess(ad);
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        synchronized (this.loader) {
            this.loader.pendingAd = null;
            this.loader.adFactory.getResponse().getRewardedAd().reportError(zzcfb.a(th));
            AdDiagnostics.reportException(th, "AppOpenAdLoader.onFailure");
            this.callback.onFailure();
        }
    }
}

/*
 * Abstract component holder for interstitial ads whose getters expose the overlay controller, view
 * binder, presenter, command router, overlay broadcaster and web view assembler.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcmd;

public abstract class InterstitialComponent extends AdComponentsHolder {
    public abstract OverlayController getOverlayController();

    public abstract AdViewBinder getAdViewBinder();

    public abstract InterstitialPresenter getPresenter();

    public abstract zzcmd getCommandRouter();

    public abstract AdOverlayBroadcaster getAdSettings();

    public abstract WebViewAssembler getWebViewAssembler();
}

/*
 * Load callback for a zzcwr owner. On success it destroys any ad held in the owner's b field and
 * stores the new one there. It then swaps the new ad's view into the view returned by zzcwr.a, may
 * add an overlay, and applies minimum sizes. Next it sends an event listener through the outermost
 * AdListenerProxy, and it calls onAttached last. On failure it destroys the stored ad and clears
 * the field.
 */
package com.welsavex.base;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzbkg;
import com.google.android.gms.internal.ads.zzcwr;

public final class AdViewLoadListener implements AdLoadCallback {
    private final zzcwr owner;

    @Override
    public final void onSuccess(Object o) {
        LoadedAppOpenAd ad = (LoadedAppOpenAd) o;
        if (this.owner.b != null) {
            this.owner.b.destroy();
        }
        this.owner.b = ad;
        zzcwr.a(this.owner).removeAllViews();
        zzcwr.a(this.owner).addView(ad.view, zzq.zzks().b());
        // The overlay is added only when the height from zzcwr.b is strictly below the
        // APP_OPEN_OVERLAY_MAX_HEIGHT flag. For example, with a flag of 100, a height of 50 adds
        // it and a height of 100 does not.
        if (zzcwr.b(this.owner).height < ((Integer) SettingsRegistry.flags().get(ExperimentFlags.APP_OPEN_OVERLAY_MAX_HEIGHT)).intValue()) {
            com.google.android.gms.ads.internal.overlay.zzq overlay = zzcwr.a(this.owner, ad);
            RelativeLayout.LayoutParams params = zzcwr.a(ad);
            // Custom close is turned on only when a renderer exists and reports hasCustomClose.
            overlay.zzal(ad.renderer != null && ad.renderer.hasCustomClose());
            zzcwr.a(this.owner).addView(overlay, params);
        }
        zzcwr.b(this.owner, ad);
        zzcwr.a(this.owner).setMinimumHeight(zzcwr.c(this.owner).height);
        zzcwr.a(this.owner).setMinimumWidth(zzcwr.c(this.owner).width);
        AdListenerProxy rootListener = zzcwr.d(this.owner);
        zzbkg eventListener = new zzbkg(ad, this.owner);
        // walk up to the outermost listener proxy
        while (rootListener.parent != null) {
            rootListener = rootListener.parent;
        }
        RemoteCallbacks.dispatch(rootListener.adListener, new AdViewListener(eventListener));
        ad.onAttached();
    }

    @Override
    public final void onFailure() {
        // A failed load destroys the previous ad and drops the reference.
        if (this.owner.b != null) {
            this.owner.b.destroy();
        }
        this.owner.b = null;
    }

    public AdViewLoadListener(zzcwr owner) {
        this.owner = owner;
    }
}

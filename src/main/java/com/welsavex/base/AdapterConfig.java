/*
 * Immutable bundle of request, ad config and adapter class name, read by the Dagger providers in
 * this package.
 */
package com.welsavex.base;

public final class AdapterConfig {
    final AdConfig adConfig;
    final AdRequestInfo request;
    final String adapterClassName;

    public AdapterConfig(AdRequestInfo request, AdConfig adConfig, String str) {
        this.request = request;
        this.adConfig = adConfig;
        // A null name falls back to the AdMob adapter class.
        this.adapterClassName = str == null ? "com.google.ads.mediation.admob.AdMobAdapter" : str;
    }
}

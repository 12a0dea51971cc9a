/*
 * Adapts ad response callbacks for an AdEventListener, passing start and completion straight
 * through and turning each result into a zzarc sent with the ad unit id and request token taken
 * from the AdConfig.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzarc;

import javax.annotation.ParametersAreNonnullByDefault;

public final class AdErrorForwarder implements AdResponseListener {
    private final AdEventListener adListener;
    private final String adUnitId;
    private final String requestToken;
    private final AdErrorInfo errorInfo;

    public AdErrorForwarder(AdEventListener adListener, AdConfig requestInfo) {
        this.adListener = adListener;
        this.errorInfo = requestInfo.errorInfo;
        this.adUnitId = requestInfo.adUnitId;
        this.requestToken = requestInfo.requestToken;
    }

    @Override
    public final void onAdStarted() {
        adListener.onAdStarted();
    }

    @Override
    @ParametersAreNonnullByDefault
    public final void onAdResult(AdErrorInfo error) {
        AdErrorInfo configuredInfo = this.errorInfo;
        // An error configured in the AdConfig always wins over the one passed in.
        if (configuredInfo != null) {
            error = configuredInfo;
        }
        // With no error at all, the result uses an empty message and code 1; otherwise it copies
        // the error's message and code.
        String str = "";
        int i = 1;
        if (error != null) {
            str = error.message;
            i = error.code;
        }
        zzarc zzarc = new zzarc(str, i);
        this.adListener.onAdResult(zzarc, this.adUnitId, this.requestToken);
    }

    @Override
    public final void onAdCompleted() {
        this.adListener.onAdCompleted();
    }
}

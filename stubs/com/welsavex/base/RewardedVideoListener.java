// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzatc;

public class RewardedVideoListener {
    public Object onRewarded(zzatc a0) {
        return null;
    }

    public void onVideoCompleted() {
    }

    public Object onVideoFailedToLoad(int a0) {
        return null;
    }

    public void onVideoStarted() {
    }
}

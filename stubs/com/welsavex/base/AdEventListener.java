// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzarc;
import java.util.Set;

public interface AdEventListener {
    Set<ExecutorWrapper> listeners = null;

    default void onAdCompleted() {
    }

    default void onAdFailedToLoad(int a0) {
    }

    default Object onAdPaused() {
        return null;
    }

    default Object onAdResult(zzarc a0, String a1, String a2) {
        return null;
    }

    default Object onAdResumed() {
        return null;
    }

    default void onAdStarted() {
    }

    default Object onOverlayClosed() {
        return null;
    }

    default Object onOverlayOpened() {
        return null;
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.common.util.concurrent.ListenableFuture;

public class AdInfo {
    public AdInfo getDisplayInfo() {
        return null;
    }

    public ListenableFuture getSignalsFuture() {
        return null;
    }

    public String getUserAgent() {
        return null;
    }
}

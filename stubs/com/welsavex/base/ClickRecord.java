// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class ClickRecord {
    public long clickTime;

    public long returnTime;

    public RequestTracker tracker;

    public ClickRecord(RequestTracker a0) {
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class ClickRecord {
    public Object clickTime;

    public Object returnTime;

    public Object tracker;

    public ClickRecord(RequestTracker a0) {
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdVisibilityTracker {
    public Object register(Object a0) {
        return null;
    }

    public Object setTarget(Object a0) {
        return null;
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdRenderer<T> {
    public AdRenderer(EventUploader a0) {
    }

    public Object logEvent(Object a0) {
        return null;
    }

    public Object update(Object a0) {
        return null;
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface ComponentFactory<T> {
    default AdConfig2 getConfig() {
        return null;
    }

    default Object getPresenterSource() {
        return null;
    }

    default Object getSignalSource() {
        return null;
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public interface LayoutChangeListener {
    default void onLayoutChanged(LayoutChangeEvent a0) {
    }

    default void onLayoutChange(LayoutChangeEvent a0) {
    }
}

// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.graphics.Rect;

public class LayoutChangeEvent {
    public Rect bounds;

    public boolean visible;
}

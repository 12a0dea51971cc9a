package com.welsavex.base;

/**
 * The side margin screens keep from the window edge, in pixels.
 */
public final class MarginHelper {
    public static int getMargin() {
        return App.get().getResources().getDimensionPixelSize(R.dimen.vv_margin_left);
    }
}

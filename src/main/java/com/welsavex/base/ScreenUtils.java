/*
 * Looks up the system navigation bar height dimension by name in the platform resources, in
 * pixels.
 */
package com.welsavex.base;

import android.content.res.Resources;

/**
 * Sizes of the system's screen decorations.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getNavigationBarHeight() {
        Resources res = App.get().getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height falls back to 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

package com.welsavex.base;

/**
 * dp to pixels on the application's display.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * App.get().getResources().getDisplayMetrics().density);
    }
}

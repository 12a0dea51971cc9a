/*
 * Looks up the platform's status_bar_height dimension by name, in pixels.
 */
package com.welsavex.base;

import android.content.res.Resources;

/**
 * The system status bar's height.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static int getStatusBarHeight() {
        Resources res = App.get().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the resource was not found, giving a height of 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

/*
 * Sets a view's tooltip text. On API level O and above it calls the platform method, and on older
 * versions it delegates to TooltipCompatBase.
 */
package com.welsavex.base;

import android.os.Build;
import android.view.View;

public final class TooltipCompat {
    public static void setTooltipText(View view, CharSequence tooltipText) {
        // The version check keeps View.setTooltipText from being called on devices where it does
        // not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setTooltipText(tooltipText);
        } else {
            TooltipCompatBase.setTooltipText(view, tooltipText);
        }
    }
}

/*
 * Builds a solid-color oval drawable whose bounds are a size-by-size square at the origin, so it
 * draws as a circle.
 */
package com.welsavex.base;

import android.graphics.drawable.GradientDrawable;

public final class DrawableUtils {
    public static GradientDrawable createCircleDrawable(int color, int size) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setBounds(0, 0, size, size);
        return gradientDrawable;
    }
}

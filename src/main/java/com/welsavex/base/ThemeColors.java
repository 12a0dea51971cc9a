/*
 * Two fixed colour schemes, dark with a black background and white text and light with the
 * reverse; the private constructor allows no others.
 */
package com.welsavex.base;

import android.graphics.Color;

public final class ThemeColors {
    public static final ThemeColors DARK = new ThemeColors(true, Color.BLACK, Color.WHITE);
    public static final ThemeColors LIGHT = new ThemeColors(false, Color.WHITE, Color.BLACK);
    private final boolean dark;
    public final int backgroundColor;
    public final int textColor;

    private ThemeColors(boolean dark, int backgroundColor, int textColor) {
        this.dark = dark;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
}

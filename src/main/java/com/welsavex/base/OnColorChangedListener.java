package com.welsavex.base;

import androidx.annotation.ColorInt;

/**
 * Receives the colour picked in a ColorPickerDialogFragment.
 */
public interface OnColorChangedListener {
    void onColorChanged(@ColorInt int color);
}

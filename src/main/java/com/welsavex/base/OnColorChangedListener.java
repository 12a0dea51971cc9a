package com.welsavex.base;

import androidx.annotation.ColorInt;

/**
 * Told the colour picked in ColorPickerDialogFragment.
 */
public interface OnColorChangedListener {
    void onColorChanged(@ColorInt int color);
}

package com.welsavex.base;

/**
 * Channels the colour picker offers: RGB keeps the colour opaque, ARGB adds an alpha slider.
 */
public enum ColorMode {
    RGB,
    ARGB
}

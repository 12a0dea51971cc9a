package com.welsavex.base;

/**
 * Channels the colour picker offers: RGB, or ARGB with alpha.
 */
public enum ColorMode {
    RGB, ARGB
}

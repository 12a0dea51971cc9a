package com.welsavex.base;

/**
 * How the colour picker writes the picked value: #RRGGBB, or the channels as decimal numbers.
 */
public enum ColorFormat {
    HEX,
    DECIMAL
}

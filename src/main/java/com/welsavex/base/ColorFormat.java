package com.welsavex.base;

/**
 * How the colour picker writes the value: hex (#RRGGBB) or decimal channels.
 */
public enum ColorFormat {
    HEX, DECIMAL
}

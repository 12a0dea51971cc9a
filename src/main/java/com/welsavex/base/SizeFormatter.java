package com.welsavex.base;

import java.util.Locale;

/**
 * Writes a byte count for people to read.
 */
public final class SizeFormatter {
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    private SizeFormatter() {
    }

    /**
     * Bytes below 1 KB as a whole number ("512 B"), larger sizes in steps of 1024 with one
     * decimal ("1.5 MB").
     */
    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < UNITS.length - 1);
        return String.format(Locale.getDefault(), "%.1f %s", value, UNITS[unit]);
    }
}
